/*
 * Shows a paged list of liked members; tapping a row opens that member's personal page.
 * Pull-to-refresh requests page 1 and replaces the list, and load-more requests pageIndex and
 * appends. Each listener sets isLoadMore just before its request, and getStarListSuccess reads it
 * to choose between replacing and appending. The loading indicator appears only for the first
 * request, and hideLoading ends both the refresh and the load-more animation, whichever is
 * running.
 */
package com.sollevex.mom.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sollevex.mom.R;
import com.sollevex.mom.activity.PersonalCenterActivity;
import com.sollevex.mom.adapter.StarAdapter;
import com.sollevex.mom.base.BaseMVPFragment;
import com.sollevex.mom.bean.StarBean;
import com.sollevex.mom.contract.StarContract;
import com.sollevex.mom.presenter.StarPresenter;
import com.sollevex.mom.view.EmptyView;

import java.util.List;

public class StarFragment extends BaseMVPFragment<StarPresenter> implements StarContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private StarAdapter adapter;

    /**
     * False for the initial load, so the first response replaces the list.
     */
    private boolean isLoadMore;
    /**
     * Page the next load-more asks for. Example: the first load returns page 1 and sets 2;
     * load-more fetches 2 and sets 3; a refresh fetches 1, resets to 1, then sets 2.
     */
    private int pageIndex = 1;
    private boolean isFirstLoad = true;

    @Override
    protected StarPresenter createPresenter() {
        return new StarPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_star;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new StarAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's adapter field, not the listener's parameter, and
                // position indexes its data list.
                PersonalCenterActivity.startPersonalActivity(mContext, StarFragment.this.adapter.getData().get(position).getLikeMemberId());
            }
        });

        EmptyView emptyView = new EmptyView(mContext);
        emptyView.setEmptyImageRes(R.mipmap.no_fabulous);
        adapter.setEmptyView(emptyView);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = false;
                presenter.getStarList(1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMore = true;
                presenter.getStarList(pageIndex);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getStarList(pageIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != adapter) {
            adapter.release();
        }
    }

    @Override
    public void getStarListSuccess(List<StarBean> starList) {
        if (isLoadMore) {
            adapter.addData(starList);
        } else {
            adapter.setNewData(starList);
            // After a refresh, page 1 is what was loaded, so counting restarts from there.
            pageIndex = 1;
        }
        pageIndex++;
    }

    @Override
    public void showLoading() {
        // Later requests, from refresh or load-more, rely on the refresh layout's own animation
        // rather than the base loading view.
        if (isFirstLoad) {
            super.showLoading();
            isFirstLoad = false;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Both finish calls are made because the same callback ends either kind of request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
