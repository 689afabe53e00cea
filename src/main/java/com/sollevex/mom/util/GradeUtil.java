package com.sollevex.mom.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sollevex.mom.R;


public class GradeUtil {
    /**
     * Maps grade strings "1" through "20" onto the matching level icon. A null or empty grade
     * hides the view and returns.
     */
    public static void showGrade(ImageView iv_user_grade,String grade){
        if(TextUtils.isEmpty(grade)){
            iv_user_grade.setVisibility(View.GONE);
            return;
        }
        // A grade shows the view again, so a view hidden by an earlier empty grade comes back.
        iv_user_grade.setVisibility(View.VISIBLE);
        // Any other value, such as "0", "21" or " 3", matches no case and leaves the current image
        // untouched.
        switch (grade){
            case "1":
                iv_user_grade.setImageResource(R.mipmap.level_1);
                break;
            case "2":
                iv_user_grade.setImageResource(R.mipmap.level_2);
                break;
            case "3":
                iv_user_grade.setImageResource(R.mipmap.level_3);
                break;
            case "4":
                iv_user_grade.setImageResource(R.mipmap.level_4);
                break;
            case "5":
                iv_user_grade.setImageResource(R.mipmap.level_5);
                break;
            case "6":
                iv_user_grade.setImageResource(R.mipmap.level_6);
                break;
            case "7":
                iv_user_grade.setImageResource(R.mipmap.level_7);
                break;
            case "8":
                iv_user_grade.setImageResource(R.mipmap.level_8);
                break;
            case "9":
                iv_user_grade.setImageResource(R.mipmap.level_9);
                break;
            case "10":
                iv_user_grade.setImageResource(R.mipmap.level_10);
                break;
            case "11":
                iv_user_grade.setImageResource(R.mipmap.level_11);
                break;
            case "12":
                iv_user_grade.setImageResource(R.mipmap.level_12);
                break;
            case "13":
                iv_user_grade.setImageResource(R.mipmap.level_13);
                break;
            case "14":
                iv_user_grade.setImageResource(R.mipmap.level_14);
                break;
            case "15":
                iv_user_grade.setImageResource(R.mipmap.level_15);
                break;
            case "16":
                iv_user_grade.setImageResource(R.mipmap.level_16);
                break;
            case "17":
                iv_user_grade.setImageResource(R.mipmap.level_17);
                break;
            case "18":
                iv_user_grade.setImageResource(R.mipmap.level_18);
                break;
            case "19":
                iv_user_grade.setImageResource(R.mipmap.level_19);
                break;
            case "20":
                iv_user_grade.setImageResource(R.mipmap.level_20);
                break;


        }
    }
}
