/*
 * Runs a one-to-one chat screen built on a chat-layout widget, and adds gifts, video-call
 * requests, and blacklist and report actions to it. getBundleData reads the ChatInfo and both ids.
 * initView and initData depend on those values. initData asks the presenter for the gift list and
 * the blacklist status, and the answers come back through the ChatContract.View callbacks, which
 * fill giftList, giftsDialog and hasAddBlacklist. One CustomMessageBean holds the sender and
 * receiver details. It is handed to the input layout and changed in place for every gift message.
 * Gift effects are SVGA files fetched by URL and played once on svgaImageView, both after the
 * user's own send and when a GiftSendEvent arrives on the event bus.
 */
package com.sollevex.mom.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.ChatMsgUpdatedEvent;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.UpdateSendSelftStatusEvent;
import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.BlacklistStatusBean;
import com.sollevex.mom.bean.GiftBean;
import com.sollevex.mom.bean.GiftSendEvent;
import com.sollevex.mom.bean.GiftSendResultBean;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.contract.ChatContract;
import com.sollevex.mom.presenter.ChatPresenter;
import com.sollevex.mom.util.ConfigPreferenceUtil;
import com.sollevex.mom.util.PermissionUtils;
import com.sollevex.mom.util.StatusBarUtil;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.EmptyView;
import com.sollevex.mom.view.GiftsDialog;
import com.sollevex.mom.view.MoreDialog;
import com.sollevex.mom.view.ReportDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ChatActivity extends BaseMVPActivity<ChatPresenter> implements ChatContract.View {
    @BindView(R.id.chat_layout)
    ChatLayout mChatLayout;
    @BindView(R.id.svg_iv)
    SVGAImageView svgaImageView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.gift_send_iv)
    ImageView ivGiftSend;

    private ChatInfo mChatInfo;
    private CustomMessageBean customMessageBean;
    private InputLayout.MessageHandler messageHandler;
    private GiftsDialog giftsDialog;
    private List<GiftBean> giftList;
    private String mUserId, targetId;
    private GiftBean currentGift;
    private Gson gson;
    private SVGAParser svgaParser;
    private PermissionUtils permissionUtils;
    private MoreDialog moreDialog;
    private ReportDialog reportDialog;
    private boolean hasAddBlacklist;

    /**
     * Stores the ChatInfo under "chat_info", the same key getBundleData reads back.
     */
    public static void startChatActivity(Context mContext, ChatInfo mChatInfo) {
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("chat_info", mChatInfo);
        mContext.startActivity(intent);
    }

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_chat;
    }

    @Override
    public void setStatuBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Clearing the translucent flag lets the setStatusBarColor calls below take effect;
            // the two light flags ask for dark icons on the status and navigation bars.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.status_bar_color));
            int uiFlags = window.getDecorView().getSystemUiVisibility();
            //添加亮色状态栏和亮色导航栏flag
            uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            window.getDecorView().setSystemUiVisibility(uiFlags);
            // This second call replaces the colour set above, so the bar ends up with whatever
            // StatusBarUtil.mixtureColor(0, 0) returns.
            window.setStatusBarColor(StatusBarUtil.mixtureColor(0, 0));
        }
        //设置状态栏字体颜色
        StatusBarUtil.darkMode(this,true);
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        // initView, initData and the click handlers all read mChatInfo, targetId or mUserId, so
        // they rely on these assignments having run first.
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("chat_info");
        // mUserId becomes an empty string when no "userId" is stored.
        mUserId = UserPreferenceUtil.getString("userId", "");
        targetId = mChatInfo.getId();
    }

    @Override
    protected void initData() {
        super.initData();
        // giftsDialog stays null until showGiftList runs, so the gift button does nothing before
        // then; hasAddBlacklist stays false until the status callback reports.
        presenter.getGiftList();
        presenter.hasAddBlacklist(targetId, mUserId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The chat info is applied again on every resume, not only once during set-up.
        mChatLayout.setChatInfo(mChatInfo);
    }

    @Override
    protected void initView() {
        emptyView.setEmptyText("暂无消息");
        gson = new Gson();
        svgaParser = new SVGAParser(this);
        // 初始化聊天面板
        mChatLayout.initDefault();
        // 发送消息回调
        messageHandler = mChatLayout.getInputLayout().getmMessageHandler();
        // The activity keeps this same instance and later changes its fields in sendGiftSuccess
        // and updateSelfSendStatus.
        customMessageBean = getCustomMessageBean();
        mChatLayout.getInputLayout().setCustomMessageBean(customMessageBean);
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // The popup gets the clicked position shifted down by one.
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

            }
        });
        ivGiftSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null until showGiftList has built the dialog, so taps before that are ignored.
                if (giftsDialog != null) {
                    giftsDialog.show();
                }
            }
        });
        //视频通话显示控制
        if (ConfigPreferenceUtil.getInstance().getBoolean("isVerify", false))
            mChatLayout.getInputLayout().getVideoChatImagView().setVisibility(View.GONE);
        // The click listener is attached even when the "isVerify" flag has hidden the icon above.
        mChatLayout.getInputLayout().getVideoChatImagView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCallRequest();
            }
        });
        //聊天设置按钮
        mChatLayout.getTitleBar().getRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMore();
            }
        });
        mChatLayout.getMessageLayout().getAdapter().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // 系统消息账号不打开个人主页
                if ("10000".equals(mChatInfo.getId()) || "10001".equals(mChatInfo.getId())){
                    return;
                }
                // The profile opened is the message sender's, read from the custom payload;
                // memberId must parse as an integer, or Integer.valueOf throws
                // NumberFormatException.
                CustomMessageBean customMessageBean = MessageInfoUtil.messageInfoToCustomMessageBean(messageInfo);
                PersonalCenterActivity.startPersonalActivity(ChatActivity.this, Integer.valueOf(customMessageBean.data.fromUser.memberId));
            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {

            }
        });
        initSystemMsgView();
    }

    /**
     * 如果是系统消息时不需要显示聊天相关UI控件
     */
    private void initSystemMsgView() {
        // Only "10000" hides the chat controls; "10001" keeps them and is excluded only from
        // opening profiles.
        if ("10000".equals(mChatInfo.getId())) {
            mChatLayout.getTitleBar().getRightIcon().setVisibility(View.GONE);
            mChatLayout.getInputLayout().setVisibility(View.GONE);
            mChatLayout.getMessageLayout().getAdapter().setAddChatTips(false);
            ivGiftSend.setVisibility(View.GONE);
        }
    }

    private void sendCallRequest() {
        // Created on the first call and reused afterwards.
        if (permissionUtils == null)
            permissionUtils = new PermissionUtils(this);
        permissionUtils.applyVideoPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                // When the stored user_type is "2", only the target id is sent; any other type,
                // including an empty one, sends both ids.
                if ("2".equals(UserPreferenceUtil.getString("user_type", ""))) {
                    presenter.sendCallRequestByAnchor(targetId);
                }else
                presenter.sendCallRequesetByUser(mUserId, targetId);
            }

            // If permission is denied, no request is made and no message is shown.
            @Override
            public void fail() {

            }
        });
    }

    /**
     * 获取自定义消息实体
     */
    private CustomMessageBean getCustomMessageBean() {
        // Only the sender and receiver are filled here: fromUser.selfSend is "1", toUser.selfSend
        // waits for updateSelfSendStatus, and msgType, content, gift and time wait for
        // sendGiftSuccess.
        CustomMessageBean customMessageBean = new CustomMessageBean();
        CustomMessageBean.DataBean dataBean = new CustomMessageBean.DataBean();
        CustomMessageBean.DataBean.UserBean toUser = new CustomMessageBean.DataBean.UserBean();
        toUser.memberId = mChatInfo.getId();
        toUser.nickname = mChatInfo.getChatName();
        toUser.photo = mChatInfo.getPhoto();
        CustomMessageBean.DataBean.UserBean fromUser = new CustomMessageBean.DataBean.UserBean();
        fromUser.memberId = mUserId;
        fromUser.nickname = UserPreferenceUtil.getString("nickName", "");
        fromUser.photo = UserPreferenceUtil.getString("userAvatar", "");
        fromUser.selfSend = "1";
        dataBean.fromUser = fromUser;
        dataBean.toUser = toUser;
        customMessageBean.data = dataBean;
        return customMessageBean;
    }

    @Override
    public void showGiftList(List<GiftBean> giftList) {
        // The list is kept for id lookups in sendGiftSuccess and playGiftAnimation; each call
        // builds a fresh dialog that replaces the previous one.
        this.giftList = giftList;
        giftsDialog = new GiftsDialog(this, giftList, false);
        giftsDialog.setOnGiftClickListener(new GiftsDialog.OnGiftClickListener() {
            @Override
            public void sendGift(int position) {//发送礼物
                // Sending another gift before the first result arrives overwrites currentGift;
                // sendGiftSuccess takes the gift its result answers by id.
                currentGift = giftList.get(position);
                // The position indexes the same list the dialog was built from.
                presenter.sendGift(mUserId, targetId, currentGift.getId());
            }

            @Override
            public void onChargeTvClick() {
                Intent intent = new Intent(ChatActivity.this, MyCoinActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void sendGiftSuccess(GiftSendResultBean resultBean, int giftId) {
        // Example: the user taps gift 5 and then gift 7 quickly; when the result for 5 arrives,
        // this loop sets currentGift back to gift 5, so the message and animation show gift 5; if
        // no id matches, the last tapped gift is kept.
        for (GiftBean giftBean : giftList) {
            if (giftBean.getId() == giftId) {
                currentGift = giftBean;
                break;
            }
        }
        // 发送自定义礼物消息
        if (messageHandler != null) {
            CustomMessageBean.DataBean.GiftBean giftMessageBean = new CustomMessageBean.DataBean.GiftBean();
            giftMessageBean.id = String.valueOf(currentGift.getId());
            giftMessageBean.name = currentGift.getName();
            // Each send always counts as a single gift.
            giftMessageBean.number = 1 + "";
            giftMessageBean.effects = currentGift.getEffects();
            giftMessageBean.imagePath = currentGift.getImagePath();
            // These fields are overwritten on every send and stay set on the shared bean
            // afterwards; time is in epoch milliseconds.
            customMessageBean.data.msgType = "gift";
            customMessageBean.data.content = "【礼物】";
            customMessageBean.data.gift = giftMessageBean;
            customMessageBean.data.time = System.currentTimeMillis();
            String giftJsonStr = gson.toJson(customMessageBean, new TypeToken<CustomMessageBean>() {
            }.getType());
            messageHandler.sendMessage(MessageInfoUtil.buildCustomMessage(giftJsonStr));
        }
        // The animation is played even when there is no messageHandler. A malformed effects URL
        // gives a toast at once, while a failure while fetching or decoding reaches
        // callBack.onError.
        String giftUrl = currentGift.getEffects();
        try {
            svgaParser.decodeFromURL(new URL(giftUrl), callBack);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            ToastUtils.showToast(R.string.gift_animation_play_fail);
        }
        // The number in the result is taken as the new coin balance, saved to preferences and
        // shown in the gift dialog.
        UserPreferenceUtil.putInt("coinAmount", resultBean.getData());
        giftsDialog.updateGoldNum(resultBean.getData());
    }

    @Override
    public void hasAddBlacklist(BlacklistStatusBean statusBean) {
        // Any non-zero status counts as blacklisted; 0 means not blacklisted.
        hasAddBlacklist = statusBean.getData() != 0;
    }

    @Override
    public void addToBlacklistSuccess() {
        ToastUtils.showToast("拉黑成功");
        // The flag changes only on success; openMore passes it to the MoreDialog.
        hasAddBlacklist = true;
    }

    @Override
    public void removeFromBlacklistSuccess() {
        ToastUtils.showToast("取消拉黑成功");
        hasAddBlacklist = false;
    }

    @Override
    public void sendVideoCallSuccess(VideoCallBean callBean) {
        VideoCallActivity.startVideoCallActivity(this, callBean, targetId);
    }

    /**
     * Both gift paths share this callback. A backdrop colour is set before a single play and
     * cleared to transparent in onFinished, so it shows only while the effect runs.
     */
    private SVGAParser.ParseCompletion callBack = new SVGAParser.ParseCompletion() {

        @Override
        public void onComplete(SVGAVideoEntity videoItem) {
            svgaImageView.setBackgroundColor(ContextCompat.getColor(ChatActivity.this, R.color.svga_bg));
            svgaImageView.setVideoItem(videoItem);
            svgaImageView.setLoops(1);
            svgaImageView.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {
                    svgaImageView.setBackgroundColor(Color.TRANSPARENT);
                }

                @Override
                public void onPause() {

                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int frame, double percentage) {

                }
            });
            svgaImageView.startAnimation();
        }

        @Override
        public void onError() {
            ToastUtils.showToast(R.string.gift_animation_play_fail);
        }
    };

    /**
     * Looks up the event's gift id in giftList and plays that gift's effect; an unknown id plays
     * nothing.
     */
    @Subscribe
    public void playGiftAnimation(GiftSendEvent event) {
        // No gift list yet (still on its way, or its request failed): no effect to look up.
        if (giftList == null) {
            return;
        }
        URL giftUrl;
        // The try wraps the whole loop, so a malformed URL only prints a stack trace, with no
        // toast, unlike sendGiftSuccess.
        try {
            for (GiftBean giftBean : giftList) {
                if (event.getId() == giftBean.getId()) {
                    giftUrl = new URL(giftBean.getEffects());
                    svgaParser.decodeFromURL(giftUrl, callBack);
                    break;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void updateSelfSendStatus(UpdateSendSelftStatusEvent event) {
        // Only toUser.selfSend changes, since fromUser keeps "1". The bean is handed to the input
        // layout again so later messages carry the new value.
        customMessageBean.data.toUser.selfSend = event.getSendSelfStatus();
        mChatLayout.getInputLayout().setCustomMessageBean(customMessageBean);
    }

    private void openMore() {
        // The dialog and its listener are built on the first open only; reportDialog is likewise
        // built on the first report.
        if (moreDialog == null) {
            moreDialog = new MoreDialog(this);
            moreDialog.setOnClickListener(new MoreDialog.OnClickListener() {
                @Override
                public void addToBlacklist() {
                    moreDialog.dismiss();
                    presenter.addToBlacklist(mUserId, targetId);
                }

                @Override
                public void removeFromBlacklist() {
                    moreDialog.dismiss();
                    presenter.removeFromBlacklist(targetId);
                }

                @Override
                public void report() {
                    moreDialog.dismiss();
                    if (reportDialog == null) {
                        reportDialog = new ReportDialog(ChatActivity.this);
                        reportDialog.setOnClickListener(new ReportDialog.OnClickListener() {
                            @Override
                            public void submit(String reason, String description) {
                                reportDialog.dismiss();
                                presenter.reportUser(mUserId, targetId, reason, description);
                                // The toast appears as soon as the request is passed to the
                                // presenter.
                                ToastUtils.showToast(R.string.report_success_toast);
                            }
                        });
                    }
                    reportDialog.show();
                }

                @Override
                public void share() {

                }
            });
        }
        // Set on every open, so the dialog reflects the latest blacklist flag.
        moreDialog.setBlacklistStatus(hasAddBlacklist);
        moreDialog.show();
    }

    @Subscribe
    public void updateChatMsg(ChatMsgUpdatedEvent event){
        List<MessageInfo> list = mChatLayout.getMessageLayout().getAdapter().getData();
        // The empty view is toggled only in the "10000" chat: a null or empty message list shows
        // it, anything else hides it.
        if ("10000".equals(mChatInfo.getId())){
            if (list == null || list.isEmpty()){
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind in ChatActivity_ViewBinding sets this field to null, hence the check.
        if (svgaImageView != null) {
            svgaImageView.stopAnimation();
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
