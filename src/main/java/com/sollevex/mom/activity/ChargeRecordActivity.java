/*
 * Shows the current user's charge records in a list and lets the title bar's right text clear
 * them. initData reads the stored user id and asks the presenter for the first page. The presenter
 * reports back through showChargeRecordList, and through clearRecordSuccess after a clear.
 */
package com.sollevex.mom.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollevex.mom.R;
import com.sollevex.mom.adapter.ChargeRecordAdapter;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.ChargeRecordBean;
import com.sollevex.mom.contract.ChargeRecordContract;
import com.sollevex.mom.presenter.ChargeRecordPresenter;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.EmptyView;
import com.sollevex.mom.view.TitleBar;

import java.util.List;

public class ChargeRecordActivity extends BaseMVPActivity<ChargeRecordPresenter> implements ChargeRecordContract.View {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ChargeRecordAdapter adapter;
    private int pageIndex = 1;
    private String userId;
    private EmptyView emptyView;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChargeRecordAdapter();
        adapter.bindToRecyclerView(recyclerView);
        titleBar.setOnRightTvClickListener(new TitleBar.OnRightTvClickListener() {
            @Override
            public void onClick() {
                // The clear request goes to the presenter; the list is emptied only when
                // clearRecordSuccess reports success.
                presenter.clearChargeRecord();
            }
        });
    }

    @Override
    protected ChargeRecordPresenter createPresenter() {
        return new ChargeRecordPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        userId = UserPreferenceUtil.getString("userId", "");
        presenter.getChargeRecordList(userId, pageIndex);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_charge_record;
    }

    @Override
    public void showChargeRecordList(List<ChargeRecordBean> list) {
        // The empty view is attached only when a null or empty list arrives, so a non-empty result
        // shows no placeholder.
        if (list == null || list.isEmpty()) {
            emptyView = new EmptyView(this);
            adapter.setEmptyView(emptyView);
        }
        adapter.setNewData(list);
    }

    @Override
    public void clearRecordSuccess() {
        ToastUtils.showToast("清空成功");
        // Passing null empties the adapter, which then shows the empty view if one was attached
        // earlier.
        adapter.setNewData(null);
    }
}
