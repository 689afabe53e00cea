/*
 * Shows a paged list of comment records with pull-to-refresh and load-more. Each refresh, load or
 * first load calls the presenter's getCommentList with a page number. The result comes back in
 * getCommentRecordListSuccess, which replaces or appends data depending on the isLoadMore flag set
 * by the triggering listener. Tapping a row opens the commenter's personal page. hideLoading
 * closes both the refresh and load-more indicators, whichever one is running.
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
import com.sollevex.mom.adapter.CommentRecordAdapter;
import com.sollevex.mom.base.BaseMVPFragment;
import com.sollevex.mom.bean.CommentRecordBean;
import com.sollevex.mom.contract.CommentRecordContract;
import com.sollevex.mom.presenter.CommenRecordPresenter;
import com.sollevex.mom.view.EmptyView;

import java.util.List;

public class CommentRecordFragment extends BaseMVPFragment<CommenRecordPresenter> implements CommentRecordContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private CommentRecordAdapter adapter;
    /**
     * Holds the next page to request. It advances only on success, so a failed load-more asks for
     * the same page again.
     */
    private int pageIndex = 1;
    /**
     * isLoadMore defaults to false, so the first load in initData replaces the data. isFirstLoad
     * limits the loading indicator to the very first request.
     */
    private boolean isLoadMore, isFirstLoad = true;

    @Override
    protected CommenRecordPresenter createPresenter() {
        return new CommenRecordPresenter();
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommentRecordAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped item in this fragment's adapter field, named explicitly
                // because the listener's adapter parameter shadows it.
                PersonalCenterActivity.startPersonalActivity(mContext, CommentRecordFragment.this.adapter.getData().get(position).getCommentMemberId());
            }
        });
        EmptyView emptyView = new EmptyView(mContext);
        emptyView.setEmptyImageRes(R.mipmap.no_fabulous);
        adapter.setEmptyView(emptyView);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = false;
                // A refresh always asks for page 1, whatever pageIndex holds.
                presenter.getCommentList(1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMore = true;
                presenter.getCommentList(pageIndex);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getCommentList(pageIndex);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_comment_record;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.release();
        }
    }



    @Override
    public void getCommentRecordListSuccess(List<CommentRecordBean> list) {
        // Example trace: the first load of page 1 replaces the data and leaves pageIndex at 2. A
        // load-more then requests page 2, appends it and moves to 3. A refresh requests 1 and
        // resets pageIndex to 1 before the increment, giving 2 again.
        if (isLoadMore) {
            adapter.addData(list);
        } else {
            adapter.setNewData(list);
            pageIndex = 1;
        }
        pageIndex++;
    }

    @Override
    public void showLoading() {
        // Later refreshes and load-mores rely on the refresh layout's own indicators instead of
        // this loading view.
        if (isFirstLoad) {
            super.showLoading();
            isFirstLoad = false;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Both finish calls are made every time because the same callback ends either kind of
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
