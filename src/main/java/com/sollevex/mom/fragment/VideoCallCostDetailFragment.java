/*
 * Lists the video-call cost records. initData reads the stored user id and user type, picks the
 * query type and asks the presenter for page 1 sorted by "1". The presenter answers through
 * showCostList, or through clearCostRecordSuccess after a clearVideoCallCostRecord request.
 */
package com.sollevex.mom.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollevex.mom.R;
import com.sollevex.mom.adapter.VideoCallCostAdapter;
import com.sollevex.mom.base.BaseMVPFragment;
import com.sollevex.mom.bean.VideoCallCostBean;
import com.sollevex.mom.contract.VideoCallCostContract;
import com.sollevex.mom.presenter.VideoCallCostPresenter;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.EmptyView;

import java.util.List;

/**
 * 视频通话消耗明细
 */
public class VideoCallCostDetailFragment extends BaseMVPFragment<VideoCallCostPresenter> implements VideoCallCostContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private VideoCallCostAdapter adapter;
    private EmptyView emptyView;
    // 排序方式
    private String sortType = "1";
    // 默认加载第1页
    private int pageIndex = 1;
    /**
     * Empty string when no id is stored. clearVideoCallCostRecord also sends it, so that call
     * should come after initData has set it.
     */
    private String userId;
    // 查询类型
    private String queryType;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new VideoCallCostAdapter();
        adapter.bindToRecyclerView(recyclerView);
        emptyView = new EmptyView(mContext);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_account_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        userId = UserPreferenceUtil.getString("userId", "");
        // 用户类型为2时按2查询，否则按1查询
        queryType = "2".equals(UserPreferenceUtil.getString("user_type", "1")) ? "2" : "1";
        // pageIndex and sortType are not changed anywhere in this class, so only this first
        // request is made.
        presenter.getVideoCallCostList(userId, sortType, pageIndex, queryType);
    }

    @Override
    protected VideoCallCostPresenter createPresenter() {
        return new VideoCallCostPresenter();
    }

    @Override
    public void showCostList(List<VideoCallCostBean> costBeanList) {
        if (costBeanList == null || costBeanList.isEmpty()) {
            // The empty view is attached only for a null or empty result. It has no image or text
            // set, unlike the one on the profile page.
            adapter.setEmptyView(emptyView);
        }
        adapter.setNewData(costBeanList);
    }

    @Override
    public void clearCostRecordSuccess() {
        // Once the presenter reports a successful clear, null is handed to setNewData so the
        // listed records are dropped.
        adapter.setNewData(null);
    }

    public void clearVideoCallCostRecord() {
        presenter.clearVideoCallCostRecord(userId);
    }
}
