/*
 * Shows the current user's blacklist in a list and lets each row be removed. initData asks the
 * presenter for page 1 using the stored user id, and showBlacklist puts the result into the
 * adapter. Tapping a child view of a row records its position and sends a removal request for that
 * row's member. removeBlacklistSuccess then deletes the recorded row.
 */
package com.sollevex.mom.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevex.mom.R;
import com.sollevex.mom.adapter.BlacklistAdapter;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.BlacklistBean;
import com.sollevex.mom.contract.BlacklistContract;
import com.sollevex.mom.presenter.BlacklistPresenter;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.EmptyView;

import java.util.List;

/**
 * @desc     : 黑名单页面
 */
public class BlacklistActivity extends BaseMVPActivity<BlacklistPresenter> implements BlacklistContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BlacklistAdapter blacklistAdapter;
    private EmptyView emptyView;
    /**
     * Never changed in this class, so every request asks for page 1.
     */
    private int pageIndex = 1;
    /**
     * Holds the position of the most recent tap and is read when the removal succeeds.
     */
    private int removePosition;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        blacklistAdapter = new BlacklistAdapter();
        // Attaches the adapter to the RecyclerView, which setEmptyView needs in order to show the
        // empty view.
        blacklistAdapter.bindToRecyclerView(recyclerView);
        blacklistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                removePosition = position;
                List<BlacklistBean> beanList = blacklistAdapter.getData();
                // The member id is taken from the tapped row's bean; the row itself is removed
                // only after the presenter reports success.
                presenter.removeBlacklist(beanList.get(position).getBlackMemberId());
            }
        });


        emptyView = new EmptyView(this);
        emptyView.setEmptyImageRes(R.mipmap.no_blacklist);
        emptyView.setEmptyText("暂无黑名单~");
    }

    @Override
    protected BlacklistPresenter createPresenter() {
        return new BlacklistPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // Falls back to an empty id when no user id has been stored.
        String memberId = UserPreferenceUtil.getString("userId", "");
        presenter.getBlacklist(memberId, pageIndex);
    }

    @Override
    public void showBlacklist(List<BlacklistBean> beanList) {
        // The empty view is set only once data arrives, so it does not show while the first
        // request is still loading.
        blacklistAdapter.setEmptyView(emptyView);
        blacklistAdapter.setNewData(beanList);
    }

    @Override
    public void removeBlacklistSuccess() {
        // Removes the row at the position recorded at tap time.
        blacklistAdapter.remove(removePosition);
    }
}
