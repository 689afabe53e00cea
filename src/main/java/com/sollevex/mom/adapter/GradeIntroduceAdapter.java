/*
 * Binds grade introduction rows. Each row passes its image view and grade to GradeUtil for
 * display, and shows the item's integral text beside it.
 */
package com.sollevex.mom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevex.mom.R;
import com.sollevex.mom.bean.GradeIntroduceBean;
import com.sollevex.mom.util.GradeUtil;

public class GradeIntroduceAdapter extends BaseQuickAdapter<GradeIntroduceBean, BaseViewHolder> {

    public GradeIntroduceAdapter() {
        super(R.layout.rv_item_grade_introduce);
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeIntroduceBean item) {
        ImageView gradeIv = helper.getView(R.id.grade_iv);

        // The icon shown is decided inside GradeUtil from the grade value.
        GradeUtil.showGrade(gradeIv, item.getGrade());

        helper.setText(R.id.grade_tv, item.getIntegral());
    }
}
