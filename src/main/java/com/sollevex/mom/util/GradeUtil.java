/*
 * Shows a level badge in an ImageView by mapping the grade strings "1" to "20" to matching mipmap
 * images, and hides the view when there is no grade.
 */
package com.sollevex.mom.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sollevex.mom.R;


public class GradeUtil {
    /**
     * Changes the view directly, so it has to be called on the main thread like any other view
     * update.
     */
    public static void showGrade(ImageView gradeView,String grade){
        // TextUtils.isEmpty is true for both null and "", so both hide the view; returning here
        // also keeps a null grade out of the string switch, which would throw a
        // NullPointerException on null.
        if(TextUtils.isEmpty(grade)){
            gradeView.setVisibility(View.GONE);
            return;
        }
        // A grade shows the view again, so a view hidden by an earlier empty grade comes back.
        gradeView.setVisibility(View.VISIBLE);
        // Any other value, such as "0", "21" or " 3", matches no case and leaves the current image
        // untouched.
        switch (grade){
            // Each case compares the whole string for exact equality and picks the image with the
            // same number. For example, "7" sets level_7, while "07" or "7.0" match nothing and
            // fall through.
            case "1":
                gradeView.setImageResource(R.mipmap.level_1);
                break;
            case "2":
                gradeView.setImageResource(R.mipmap.level_2);
                break;
            case "3":
                gradeView.setImageResource(R.mipmap.level_3);
                break;
            case "4":
                gradeView.setImageResource(R.mipmap.level_4);
                break;
            case "5":
                gradeView.setImageResource(R.mipmap.level_5);
                break;
            case "6":
                gradeView.setImageResource(R.mipmap.level_6);
                break;
            case "7":
                gradeView.setImageResource(R.mipmap.level_7);
                break;
            case "8":
                gradeView.setImageResource(R.mipmap.level_8);
                break;
            case "9":
                gradeView.setImageResource(R.mipmap.level_9);
                break;
            case "10":
                gradeView.setImageResource(R.mipmap.level_10);
                break;
            case "11":
                gradeView.setImageResource(R.mipmap.level_11);
                break;
            case "12":
                gradeView.setImageResource(R.mipmap.level_12);
                break;
            case "13":
                gradeView.setImageResource(R.mipmap.level_13);
                break;
            case "14":
                gradeView.setImageResource(R.mipmap.level_14);
                break;
            case "15":
                gradeView.setImageResource(R.mipmap.level_15);
                break;
            case "16":
                gradeView.setImageResource(R.mipmap.level_16);
                break;
            case "17":
                gradeView.setImageResource(R.mipmap.level_17);
                break;
            case "18":
                gradeView.setImageResource(R.mipmap.level_18);
                break;
            case "19":
                gradeView.setImageResource(R.mipmap.level_19);
                break;
            case "20":
                gradeView.setImageResource(R.mipmap.level_20);
                break;


        }
    }
}
