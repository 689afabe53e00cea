package com.sollevex.mom.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.sollevex.mom.R;
import com.sollevex.mom.activity.CallRecordActivity;
import com.sollevex.mom.activity.ChatActivity;
import com.sollevex.mom.activity.CommentActivity;
import com.sollevex.mom.activity.GreetActivity;
import com.sollevex.mom.base.BaseMVPFragment;
import com.sollevex.mom.bean.BannerBean;
import com.sollevex.mom.bean.VerifyStatusEvent;
import com.sollevex.mom.chat.helper.ConversationLayoutHelper;
import com.sollevex.mom.contract.MessageContract;
import com.sollevex.mom.presenter.MessagePresenter;
import com.sollevex.mom.util.ConfigPreferenceUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MessageItemFragment extends BaseMVPFragment<MessagePresenter>
        implements MessageContract.MessageView {

    @BindView(R.id.greet_tv)
    TextView tvGreet;
    @BindView(R.id.conversation_layout)
    ConversationLayout mConversationLayout;
    @BindView(R.id.video_chated_tv)
    TextView tvVideoChat;
    @BindView(R.id.video_chated_divider)
    View divider;
    private Badge badgeSayHiMsg;
    private ConversationListAdapter adapter;

    public static MessageItemFragment create() {
        return new MessageItemFragment();
    }

    @Override
    protected void initView() {
        setSayHiMsgCounts();
        initBanner();
        updateUnreadMsgCount();
        initMessage();
        setVerifyStatus(null);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 审核模式隐藏视频通话入口：页面创建时和 app/version 返回时（首页四个 tab 页在启动时就创建）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVerifyStatus(VerifyStatusEvent event) {
        if (ConfigPreferenceUtil.getInstance().getBoolean("isVerify",false)){
            tvVideoChat.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    private void initMessage() {
        adapter = new ConversationListAdapter();

        adapter.setConversationCountChangedListener(new ConversationListAdapter.OnConversationCountChangedListener() {
            @Override
            public void onConversationCountChanged(List<ConversationInfo> list) {
                updateClearTv();
            }
        });
        mConversationLayout.getConversationList().setAdapter(adapter);


        ConversationManagerKit.getInstance().loadtalkedConversations(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ConversationProvider provider = (ConversationProvider) data;
                adapter.setDataProvider(provider);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });


        ConversationLayoutHelper.customizeConversation(mConversationLayout);
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                startChatActivity(messageInfo);
            }
        });

    }

    public void updateClearTv() {
        MessageFragment fragment = ((MessageFragment) getParentFragment());
        if (fragment != null) {
            List<ConversationInfo> data = adapter.mDataSource;
            if (data == null || data.isEmpty()) {
                fragment.tvClear.setVisibility(View.GONE);
            } else {
                fragment.tvClear.setVisibility(View.VISIBLE);
            }
        }
    }

    private void startChatActivity(ConversationInfo messageInfo) {
        ChatInfo info = new ChatInfo();
        info.setType(messageInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        info.setId(messageInfo.getId());
        info.setChatName(messageInfo.getTitle());
        ChatActivity.startChatActivity(getContext(), info);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void setSayHiMsgCounts() {

        badgeSayHiMsg = new QBadgeView(getActivity())
                .bindTarget(tvGreet)
                .setBadgePadding(3, true)
                .setGravityOffset(0, 0, true)
                .setBadgeTextSize(11, true)
                .setBadgeGravity(Gravity.CENTER_VERTICAL | Gravity.END)
                .setShowShadow(false)
                .setBadgeBackgroundColor(Color.parseColor(getString(R.string.color_FF3523)));
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @OnClick({R.id.customer_service_tv, R.id.greet_layout,R.id.video_chated_tv, R.id.star_comment_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.customer_service_tv:
                ChatInfo info = new ChatInfo();
                info.setType(TIMConversationType.C2C);
                info.setId("10001");
                info.setChatName("我的客服");
                ChatActivity.startChatActivity(getContext(), info);
                break;
            case R.id.greet_layout:
                GreetActivity.startSayHiActivity(getContext());
                break;
            case R.id.video_chated_tv:
                CallRecordActivity.startCallRecordActivity(getContext());
                break;
            case R.id.star_comment_tv:
                CommentActivity.startCommentActivity(getContext());
                break;
        }
    }

    private void updateUnreadMsgCount() {
        ConversationManagerKit.getInstance().addUnreadWatcher(new ConversationManagerKit.MessageUnreadWatcher() {
            @Override
            public void updateUnread(int total, int c2cCount, int groupCount) {
                badgeSayHiMsg.setBadgeNumber(groupCount);
            }
        });
    }

    private void initBanner() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message_item;
    }

    @Override
    public void showMessageItemSuccess() {

    }

    @Override
    public void showMesssageItemFail() {

    }

    @Override
    public void loadBannerSuccess(List<BannerBean> banners) {

    }

    @Override
    public void loadBannerFail(String msg) {

    }
}
