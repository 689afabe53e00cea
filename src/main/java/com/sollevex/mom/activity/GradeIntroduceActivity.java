/*
 * Shows the grade introduction as a five-column grid. initView sets up the grid and adapter,
 * initData asks GradeIntroducePresenter for the list, and showGradeIntroduce puts the reply into
 * the adapter.
 */
package com.sollevex.mom.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollevex.mom.R;
import com.sollevex.mom.adapter.GradeIntroduceAdapter;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.GradeIntroduceBean;
import com.sollevex.mom.contract.GradeIntroduceContract;
import com.sollevex.mom.presenter.GradeIntroducePresenter;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.GridItemDecoration;

import java.util.List;

/**
 * 等级介绍
 */
public class GradeIntroduceActivity extends BaseMVPActivity<GradeIntroducePresenter> implements GradeIntroduceContract.View {
    @BindView(R.id.grade_rv)
    RecyclerView rvGrade;
    private GradeIntroduceAdapter adapter;

    @Override
    protected void initView() {
        rvGrade.setLayoutManager(new GridLayoutManager(this, 5));
        // The decoration gets the same span count of 5 as the layout manager, plus a 16dp spacing
        // converted to pixels for this screen.
        rvGrade.addItemDecoration(new GridItemDecoration(5, DpPxConversion.dp2px(this, 16), false));
        adapter = new GradeIntroduceAdapter();
        adapter.bindToRecyclerView(rvGrade);

    }

    @Override
    protected void initData() {
        super.initData();

        // One request loads the whole list; this screen has no paging or refresh.
        presenter.getGradeIntroduce();
    }

    @Override
    protected GradeIntroducePresenter createPresenter() {
        return new GradeIntroducePresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_grade_introduce;
    }

    @Override
    public void showGradeIntroduce(List<GradeIntroduceBean> list) {
        // Replaces any earlier rows rather than appending to them.
        adapter.setNewData(list);
    }
}
