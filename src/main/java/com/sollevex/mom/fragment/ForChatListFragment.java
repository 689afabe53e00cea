/*
 * Shows a refreshable list of users. The list is loaded through the presenter and then kept
 * current by event-bus messages that add or remove single entries. initView wires the adapter, the
 * empty view and the pull-to-refresh listener. initData then starts an immediate refresh, so the
 * first load takes the same onRefresh path as a manual pull. Tapping an avatar opens that user's
 * profile. Tapping the call button records the user's id in targetId and asks the presenter to
 * send a request; its success callback opens the call screen with that stored id.
 */
package com.sollevex.mom.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sollevex.mom.R;
import com.sollevex.mom.activity.PersonalCenterActivity;
import com.sollevex.mom.activity.VideoCallActivity;
import com.sollevex.mom.adapter.ForChatAdapter;
import com.sollevex.mom.base.BaseMVPFragment;
import com.sollevex.mom.bean.ForChatUserBean;
import com.sollevex.mom.bean.IMBaseBean;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.contract.ForChatListContract;
import com.sollevex.mom.presenter.ForChatListPrenter;
import com.sollevex.mom.view.EmptyView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ForChatListFragment extends BaseMVPFragment<ForChatListPrenter> implements ForChatListContract.View {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created once in initView; the click listener, showForChatList and the event handler all read
     * or change this same data list.
     */
    private ForChatAdapter forChatAdapter;
    private EmptyView emptyView;

    /**
     * 需要拨打视频的人的id
     */
    private String targetId;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        forChatAdapter = new ForChatAdapter();
        emptyView = new EmptyView(mContext);
        emptyView.setEmptyImageRes(R.mipmap.no_fans);
        emptyView.setEmptyText("暂无求聊用户");
        forChatAdapter.bindToRecyclerView(recyclerView);
        forChatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ForChatUserBean userBean = forChatAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.avatar_iv:
                        PersonalCenterActivity.startPersonalActivity(mContext, userBean.getMemberId());
                        break;
                    case R.id.call_tv:
                        // Stored on a call click so sendForChatRequestSuccess can pass the id of
                        // the called user to the call screen.
                        targetId = String.valueOf(userBean.getMemberId());
                        //发动视频通话请求
                        presenter.sendForChatRequest(targetId, "1");
                        break;
                }
            }
        });

        // Load-more is off, so the list is only ever replaced as a whole with page 1.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getForChatList(1);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // autoRefresh with a zero delay shows the spinner and fires onRefresh, which requests page
        // 1.
        smartRefreshLayout.autoRefresh(0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_for_chat_fragment;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected ForChatListPrenter createPresenter() {
        return new ForChatListPrenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showForChatList(List<ForChatUserBean> forChatUserBeans) {
        forChatAdapter.setNewData(forChatUserBeans);
        // The empty view is attached only after the first result arrives, so it does not flash
        // before the initial load finishes.
        forChatAdapter.setEmptyView(emptyView);
    }

    @Override
    public void sendForChatRequestSuccess(VideoCallBean videoCallBean) {
        // targetId holds the last user whose call button was tapped. If a second tap happens
        // before this callback, the id of the later user is passed.
        VideoCallActivity.startVideoCallActivity(mContext, videoCallBean, targetId);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends the spinner started by either autoRefresh or a pull, so each load must end in
        // hideLoading.
        smartRefreshLayout.finishRefresh();
    }

    /**
     * 用户进入求聊和退出求聊
     */
    @Subscribe
    public void onUserJoinedOrExitForChat(IMBaseBean<ForChatUserBean> iMBaseBean) {
        // Type "23" removes the first entry whose member id matches the body, and the return stops
        // after that one removal. If no entry matches, the list is left unchanged.
        if ("23".equals(iMBaseBean.getType())) {
            for (int i = 0; i < forChatAdapter.getData().size(); i++) {

                if (forChatAdapter.getData().get(i).getMemberId() == iMBaseBean.getBody().getMemberId()) {
                    forChatAdapter.remove(i);
                    return;
                }
            }
        } else {
            // Every other type inserts the body at the top without checking whether that member is
            // already listed, so repeated events can show a user twice.
            forChatAdapter.addData(0, iMBaseBean.getBody());
        }
    }
}
