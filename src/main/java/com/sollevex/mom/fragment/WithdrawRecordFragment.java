/*
 * Lists the user's withdrawal records with pull-to-refresh and load-more. initData reads the user
 * id from preferences and requests the current page. A refresh requests page 1 with isRefresh set,
 * and load-more requests pageIndex. showWithdrawList either replaces or appends the list, then
 * moves pageIndex on. hideLoading closes both refresh indicators, whichever request was running.
 */
package com.sollevex.mom.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sollevex.mom.R;
import com.sollevex.mom.adapter.WithdrawAdapter;
import com.sollevex.mom.base.BaseMVPFragment;
import com.sollevex.mom.bean.WithdrawRecordBean;
import com.sollevex.mom.contract.WithdrawContract;
import com.sollevex.mom.presenter.WithdrawPresenter;
import com.sollevex.mom.util.UserPreferenceUtil;

import java.util.List;

public class WithdrawRecordFragment extends BaseMVPFragment<WithdrawPresenter> implements WithdrawContract.View {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private String userId;
    private int pageIndex = 1;
    /**
     * Set by the listener just before a request and read when the response arrives, to choose
     * between replacing and appending.
     */
    private boolean isRefresh;
    private WithdrawAdapter withdrawAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_withdraw;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        withdrawAdapter = new WithdrawAdapter();
        withdrawAdapter.bindToRecyclerView(recyclerView);
        //刷新加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh=true;
                presenter.getWithdrawList(userId, 1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh=false;
                presenter.getWithdrawList(userId, pageIndex);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Falls back to an empty string when no user id is stored.
        userId = UserPreferenceUtil.getString("userId", "");
        presenter.getWithdrawList(userId,pageIndex);
    }

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    public void showWithdrawList(List<WithdrawRecordBean> list) {
        if(isRefresh){
            withdrawAdapter.setNewData(list);
            // After a refresh pageIndex is set to 1 and then incremented to 2, so the next
            // load-more asks for page 2 instead of continuing the old count.
            pageIndex=1;
        }else{
            withdrawAdapter.addData(list);
        }
        pageIndex++;
    }

    @Override
    public void showLoading() {
        // The base loading view appears only on the first plain load; refresh and load-more show
        // their own indicators.
        if(1 == pageIndex && !isRefresh){
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Both are finished because this hook cannot tell whether a refresh or a load-more
        // triggered the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
