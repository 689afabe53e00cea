/*
 * Shows the user's level screen and fills it from a GradeInfoBean passed to showGrade, the view
 * callback of MyGradeContract. initView computes the level bar width and wires the title bar's
 * right text to open the level introduction screen. initData then asks the presenter for grade
 * data using the stored user id. showGrade depends on the width that initView computed, because it
 * uses that width to place the level bubble.
 */
package com.sollevex.mom.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.GradeInfoBean;
import com.sollevex.mom.contract.MyGradeContract;
import com.sollevex.mom.presenter.MyGradePresenter;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.GradeUtil;
import com.sollevex.mom.util.SystemUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.RoundProgressBar;
import com.sollevex.mom.view.TitleBar;

public class MyGradeActivity extends BaseMVPActivity<MyGradePresenter> implements MyGradeContract.View {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.current_grade_tv)
    TextView tvCurrentGrade;
    @BindView(R.id.current_grade_iv)
    ImageView ivCurrentGrade;
    @BindView(R.id.grade_popup_tv)
    TextView tvGradePopup;
    @BindView(R.id.grade_progress_bar)
    ProgressBar pbGrade;
    @BindView(R.id.next_grade_iv)
    ImageView ivNextGrade;
    @BindView(R.id.far_from_next_grade_pb)
    RoundProgressBar rpbFarFromNextGrade;
    @BindView(R.id.far_from_next_grade_tv)
    TextView tvFarFromNextGrade;

    /**
     * Width in pixels of the horizontal level bar, taken as the screen width less 106dp; showGrade
     * scales the bubble offset by it.
     */
    private int horizontalProgressBarWidth;//进度条宽度

    @Override
    protected void initView() {
        // Derived from the display width rather than measured from the bar, so it is ready before
        // layout; e.g. a 1080px screen at 3x density gives 1080 - 318 = 762px.
        horizontalProgressBarWidth = SystemUtils.getDisplayWidth(this) -
                DpPxConversion.dp2px(this, 106);
        titleBar.setOnRightTvClickListener(new TitleBar.OnRightTvClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(MyGradeActivity.this, GradeIntroduceActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Falls back to an empty id when none is stored; the request is sent either way.
        String userId = UserPreferenceUtil.getString("userId", "");
        presenter.getGradeInfo(userId);
    }

    @Override
    protected MyGradePresenter createPresenter() {
        return new MyGradePresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_grade;
    }

    @Override
    public void showGrade(GradeInfoBean gradeInfoBean) {
        // The level feeds the current-level text and icon, the icon for level+1 and the level bar.
        // All the math is integer: level 5 gives bar progress 5*100/20 = 25. Wealth 300 against a
        // next-level need of 1200 shows 900 still to grow, and ring progress 300*100/1200 = 25.
        int grade = gradeInfoBean.getGrade();

        //当前等级
        tvCurrentGrade.setText(getString(R.string.str_grade, gradeInfoBean.getGrade()));
        // The icon helper takes the level as a string, so the number is converted here and again
        // for level+1 below.
        GradeUtil.showGrade(ivCurrentGrade, String.valueOf(gradeInfoBean.getGrade()));
        //下一等级
        GradeUtil.showGrade(ivNextGrade, String.valueOf(gradeInfoBean.getGrade() + 1));

        //等级气泡
        tvGradePopup.setText(getString(R.string.str_grade, gradeInfoBean.getGrade()));
        //等级进度条
        pbGrade.setProgress(grade * 100 / 20);//满级按20计算

        //距离下一等级
        tvFarFromNextGrade.setText(getString(R.string.grade_grow_up,
                gradeInfoBean.getNextGradeWealth() - gradeInfoBean.getWealth()));
        //距离下一等级环形进度条
        rpbFarFromNextGrade.setProgress(gradeInfoBean.getWealth() * 100 / gradeInfoBean.getNextGradeWealth());

        //气泡跟随进度
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) tvGradePopup.getLayoutParams();
        // Moves the bubble along the bar in step with the level: a 762px bar at level 5 gives
        // 762*5/20 = 190px (truncated), plus a fixed 53dp offset.
        params.leftMargin = horizontalProgressBarWidth * grade / 20
                + DpPxConversion.dp2px(this, 53);
    }
}
