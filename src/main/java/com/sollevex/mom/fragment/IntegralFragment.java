/*
 * Shows the user's point records as a paged list with pull-to-refresh and load-more. pageIndex
 * holds the next page to fetch. isRefresh tells showIntegralList whether the response replaces the
 * list or extends it. Both listeners set isRefresh before calling the presenter. The first load
 * from initData runs with isRefresh false, so its page is appended to the empty adapter.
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
import com.sollevex.mom.adapter.IntegralAdapter;
import com.sollevex.mom.base.BaseMVPFragment;
import com.sollevex.mom.bean.IntegralBean;
import com.sollevex.mom.contract.IntegralContract;
import com.sollevex.mom.presenter.IntegralPresenter;
import com.sollevex.mom.view.EmptyView;

import java.util.List;

/**
 * 我的积分界面
 */
public class IntegralFragment extends BaseMVPFragment<IntegralPresenter> implements IntegralContract.View {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private IntegralAdapter integralAdapter;

    /**
     * Set by the listener that started the request and read when the data arrives. It stays false
     * for the initial load.
     */
    private boolean isRefresh;

    private int pageIndex = 1;

    @Override
    protected void initData() {
        super.initData();
        presenter.getIntegralList(pageIndex);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        integralAdapter = new IntegralAdapter();
        integralAdapter.bindToRecyclerView(recyclerView);
        EmptyView emptyView = new EmptyView(mContext);
        integralAdapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                isRefresh = true;
                // A refresh always asks for page 1, whatever pageIndex is at that moment.
                presenter.getIntegralList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                isRefresh = false;
                // Load-more asks for pageIndex, which is already one past the last page shown.
                presenter.getIntegralList(pageIndex);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_integral;
    }

    @Override
    protected IntegralPresenter createPresenter() {
        return new IntegralPresenter();
    }

    @Override
    public void showIntegralList(List<IntegralBean> integralBeans) {
        // Trace: initial page 1 is appended and pageIndex becomes 2; load-more fetches 2 and moves
        // it to 3; a refresh replaces the data and resets pageIndex to 1, which the increment
        // below turns into 2. pageIndex rises even when an empty page arrives.
        if (isRefresh) {
            integralAdapter.setNewData(integralBeans);
            pageIndex = 1;
        } else {
            integralAdapter.addData(integralBeans);
        }
        pageIndex++;
    }

    @Override
    public void showLoading() {
        // The blocking loader appears only for the first, non-refresh load; the refresh layout's
        // own spinners cover the other cases.
        if (1 == pageIndex && !isRefresh) {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Both gestures are finished because hideLoading does not know which one started the
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
