/*
 * Lists the user's call records page by page and lets them open a profile or start a video call
 * from a row. Presenter results arrive in showCallRecordSuccess. Pull-to-refresh requests page 1
 * and load-more requests pageIndex, while isLoadMore tells the callback whether to replace or
 * append. Tapping the video icon stores the row's member id in targetId, asks for video permission
 * and then sends a call request whose variant depends on the stored user type.
 * sendVideoCallSuccess opens the call screen for that same targetId.
 */
package com.sollevex.mom.activity;

import android.content.Context;
import android.content.Intent;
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
import com.sollevex.mom.adapter.CallRecordAdapter;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.CallRecordBean;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.contract.CallRecordContract;
import com.sollevex.mom.presenter.CallRecordPresenter;
import com.sollevex.mom.util.PermissionUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.EmptyView;

import java.util.List;

public class CallRecordActivity extends BaseMVPActivity<CallRecordPresenter> implements CallRecordContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private CallRecordAdapter recordAdapter;
    /**
     * Next page to request; starts at 1 and is moved only by showCallRecordSuccess after each
     * result.
     */
    private int pageIndex = 1;
    /**
     * Set by the refresh and load-more listeners just before each request and read when the result
     * arrives, so it reflects the most recent request.
     */
    private boolean isLoadMore;
    private String mUserId;
    private PermissionUtils permissionUtils;
    /**
     * Member id of the row whose video icon was tapped; kept so sendVideoCallSuccess can pass it
     * on after the asynchronous request returns.
     */
    private String targetId;
    /**
     * Lets showLoading show the base loading indicator only for the first request; later loads
     * rely on the refresh layout's own header and footer.
     */
    private boolean isFirstLoad = true;

    @Override
    protected CallRecordPresenter createPresenter() {
        return new CallRecordPresenter();
    }

    @Override
    protected void initView() {
        mUserId = UserPreferenceUtil.getString("userId", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recordAdapter = new CallRecordAdapter();
        recordAdapter.bindToRecyclerView(recyclerView);
        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (R.id.video_chat_iv == view.getId()) {
                    // Only taps on the video chat icon inside a row start a call; other child
                    // clicks are ignored.
                    targetId = recordAdapter.getData().get(position).getMemberId();
                    sendCallRequest();
                }
            }
        });
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The member id is held as a string and parsed to an int here, so it must contain
                // a decimal number.
                PersonalCenterActivity.startPersonalActivity(CallRecordActivity.this,
                        Integer.parseInt(recordAdapter.getData().get(position).getMemberId()));
            }
        });
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyImageRes(R.mipmap.no_call_record);
        recordAdapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = false;
                // Refresh always asks for page 1; pageIndex is reset once the result arrives.
                presenter.getCallRecordList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMore = true;
                presenter.getCallRecordList(pageIndex);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        presenter.getCallRecordList(pageIndex);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_call_record;
    }

    public static void startCallRecordActivity(Context context) {
        Intent intent = new Intent(context, CallRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showCallRecordSuccess(List<CallRecordBean> list) {
        // Example: the first load fetches page 1, replaces the data, resets pageIndex to 1 and
        // then increments it to 2. A load-more then fetches page 2, appends it and leaves
        // pageIndex at 3.
        if (isLoadMore) {
            recordAdapter.addData(list);
        } else {
            recordAdapter.setNewData(list);
            pageIndex = 1;
        }
        pageIndex++;
    }

    @Override
    public void sendVideoCallSuccess(VideoCallBean bean) {
        VideoCallActivity.startVideoCallActivity(this ,bean, targetId);
    }

    @Override
    public void showLoading() {
        if (isFirstLoad) {
            super.showLoading();
            isFirstLoad = false;
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Both finish calls run on every hide, so whichever of refresh or load-more is pending
        // stops its indicator.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void sendCallRequest() {
        // Created lazily on the first call request and reused afterward.
        if (permissionUtils == null) {
            permissionUtils = new PermissionUtils(this);
        }
        permissionUtils.applyVideoPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                // user_type "2" marks an anchor account
                if ("2".equals(UserPreferenceUtil.getString("user_type", ""))){
                    // The anchor variant sends only the target id; the other variant also carries
                    // the current user's id.
                    presenter.sendCallRequestByAnchor(targetId);
                } else {
                    presenter.sendCallRequesetByUser(mUserId, targetId);
                }
            }

            @Override
            public void fail() {

            }
        });
    }
}
