/*
 * Runs a one-to-one video call screen: it enters a TRTC room, shows the local camera and the
 * remote user's video, and carries text and gift messages through the IM C2C chat manager. After
 * the room is entered, a timer polls the server every 10 seconds. When the remote user joins, a
 * second timer counts call seconds. Leaving goes through a confirm dialog and a server close
 * request; its success reaches finish(), which exits the room, stops both timers and may open an
 * evaluation screen. EventBus events deliver incoming messages, gift animations, coin-lack prompts
 * and a room closure from elsewhere. Charging uses a second presenter.
 */
package com.sollevex.mom.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.LiveMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.sollevex.mom.R;
import com.sollevex.mom.adapter.LiveMessageAdapter;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.ChargeItemBean;
import com.sollevex.mom.bean.CoinLackEvent;
import com.sollevex.mom.bean.GiftBean;
import com.sollevex.mom.bean.GiftSendEvent;
import com.sollevex.mom.bean.GiftSendResultBean;
import com.sollevex.mom.bean.RoomClosedEvent;
import com.sollevex.mom.bean.WeChatPayResultBean;
import com.sollevex.mom.contract.ChargeContract;
import com.sollevex.mom.contract.VideoChatContract;
import com.sollevex.mom.presenter.ChargePresenter;
import com.sollevex.mom.presenter.VideoChatPresenter;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.GlideUtils;
import com.sollevex.mom.util.LogUtil;
import com.sollevex.mom.util.PayUtils;
import com.sollevex.mom.util.SystemUtils;
import com.sollevex.mom.util.TimeUtils;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.util.VerticalItemDecoration;
import com.sollevex.mom.util.trtc.TRTCBeautySettingPanel;
import com.sollevex.mom.util.trtc.TRTCCloudManager;
import com.sollevex.mom.util.trtc.TRTCListener;
import com.sollevex.mom.util.trtc.TRTCVideoLayout;
import com.sollevex.mom.view.ChargeDialog;
import com.sollevex.mom.view.ConfirmDialog;
import com.sollevex.mom.view.GiftsDialog;
import com.sollevex.mom.view.tiktok.InputDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

/**
 * 视频通话
 */
public class VideoChatActivity extends BaseMVPActivity<VideoChatPresenter> implements VideoChatContract.View, ChargeContract.View {

    private static final String TAG = VideoChatActivity.class.getSimpleName();

    /**
     * Parent of both video layouts; switchWindow reorders its children so the small window is
     * drawn on top.
     */
    @BindView(R.id.root_layout)
    RelativeLayout rootLaoyut;
    @BindView(R.id.local_video_preview)
    TRTCVideoLayout mLocalPreviewView;

    @BindView(R.id.remote_video)
    TRTCVideoLayout mRemoteVideoView;

    @BindView(R.id.trtc_beauty_panel)
    TRTCBeautySettingPanel beautySettingPanel;

    @BindView(R.id.message_rv)
    RecyclerView rvMessage;

    @BindView(R.id.avatar_iv)
    ImageView ivTargetAvatar;

    @BindView(R.id.call_duration_tv)
    TextView tvCallDuration;

    @BindView(R.id.nick_name_tv)
    TextView tvNickname;

    @BindView(R.id.svg_iv)
    SVGAImageView svgaImageView;

    private TRTCCloudManager mTRTCCloudManager;

    private TRTCCloudDef.TRTCParams mTRTCParams;

    private TRTCCloud mTRTCCloud;

    private PayUtils payUtils;

    private C2CChatManagerKit mC2CChatManager;

    private ChatInfo chatInfo;


    /**
     * Static, so other screens can read it without an instance; it is true from onCreate until
     * onDestroy.
     */
    public static boolean isInCall;
    /**
     * Tracks whether the local preview is running, so closeCamera knows whether to stop it or
     * restart it.
     */
    private boolean isOpenLocalPreview = true;
    /**
     * Mirrors the camera side because the SDK switch call only toggles; restarting the preview
     * needs the current side.
     */
    private boolean isFrontCamera = true;
    /**
     * True while the remote view is the small floating window, which matches the layout set by
     * initRemoteWindow; switchWindow flips it after each swap.
     */
    private boolean isRemoteWindowSmall = true;

    private int roomId;
    private String targetId;
    private String targetNickname;
    private String targetAvatar;

    /**
     * Incremented on the duration timer's thread and read on the UI thread when the label is
     * refreshed.
     */
    private int callSeconds;
    /**
     * Set once the remote user enters; finish() uses it to decide whether to open the evaluation
     * screen.
     */
    private boolean isRemoteUserJoinSuccess;

    private String mUserId;
    private String mUserType;
    private String userSig;


    /**
     * Both timers stay null until started; each start method creates a timer only when its field
     * is null, so repeated SDK callbacks never schedule a task twice.
     */
    private Timer onlineVerifyTimer;//在线定时器
    private Timer callDurationTimer;//通话时长定时器
    private GiftsDialog giftsDialog;
    private InputDialog inputDialog;
    private ChargeDialog chargeDialog;
    private Gson gson;

    private LiveMessageAdapter messageAdapter;

    private ConfirmDialog exitConfirmDialog;


    /**
     * Null until the charge presenter replies; showChargeDialog passes whatever list is held at
     * that moment.
     */
    private List<ChargeItemBean> chargePackageList;

    /**
     * Set when the user accepts the coin-lack dialog, so a package list that arrives later opens
     * the charge dialog automatically.
     */
    private boolean showChargeDialog;

    public static final String ROOM_ID = "roomId";
    public static final String TARGET_ID = "targetId";
    public static final String TARGET_NICKNAME = "targetNickName";
    public static final String TARGET_AVATAR = "targetAvatar";

    private ChargePresenter chargePresenter;
    /**
     * The gift behind the latest send request, later replaced by the gift matching the server
     * reply's id.
     */
    private GiftBean currentGift;
    private List<GiftBean> giftList;

    /**
     * Guards finish() so room exit, listener removal, timer cancel and the evaluation screen
     * happen once, even though finish is reached from several callbacks.
     */
    private boolean isFinish;

    private SVGAParser svgaParser;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtil.error(TAG, "onCreate");
        // Set before super.onCreate, so the flag is already true while the base class builds the
        // screen.
        isInCall = true;
        // The window feature has to be requested before super.onCreate, which presumably sets the
        // content view; requesting it afterwards is rejected by Android.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // PayUtils is bound to this activity and later receives the WeChat or Alipay order data
        // from the charge presenter.
        payUtils = new PayUtils(this);
        initChatManager();
        gson = new Gson();
    }

    private void initChatManager() {
        // Points the shared C2C manager at the call partner; sendIMMessage depends on this current
        // chat, and onDestroy tears it down.
        mC2CChatManager = C2CChatManagerKit.getInstance();
        chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        // targetId, nickname and avatar come from getBundleData, so that must already have run for
        // the chat to have a real partner.
        chatInfo.setId(targetId);
        chatInfo.setChatName(targetNickname);
        chatInfo.setPhoto(targetAvatar);
        mC2CChatManager.setCurrentChatInfo(chatInfo);
    }

    @Override
    protected void initView() {
        // The app id is stored as a string resource and parsed here; a non-numeric value throws
        // NumberFormatException and stops the screen from opening.
        int sdkAppId = Integer.parseInt(getString(R.string.tuikit_app_id));
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        // Uses mUserId, userSig and roomId from getBundleData; with missing values the room is
        // entered with empty strings or room 0.
        mTRTCParams = new TRTCCloudDef.TRTCParams(sdkAppId, mUserId, userSig, roomId, "", "");
        mTRTCCloudManager = new TRTCCloudManager(mTRTCCloud, mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        mTRTCCloudManager.enableGSensor(false);

        beautySettingPanel.setTRTCCloudManager(mTRTCCloudManager);
        // The two picker calls run in this order; the second call with 0, 0 is applied last.
        beautySettingPanel.setPickerEffect(1, 2);
        beautySettingPanel.setPickerEffect(0, 0);

        mTRTCCloud.setLocalViewFillMode(0);
        // Entering the room comes before the remote window is positioned and the message list is
        // built.
        enterRoom();

        initRemoteWindow();

        initChatMessageRecyclerView();
        GlideUtils.loadAvatar(targetAvatar, ivTargetAvatar);
        tvNickname.setText(targetNickname);
    }


    @SuppressLint("CheckResult")
    private void initChatMessageRecyclerView() {
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.addItemDecoration(new VerticalItemDecoration(DpPxConversion.dp2px(this, 10.0F)));
        messageAdapter = new LiveMessageAdapter();
        messageAdapter.bindToRecyclerView(rvMessage);

        // The rules tip is always the first item because it is added before any message can
        // arrive.
        addTipsMessage();
    }

    private void addTipsMessage() {
        LiveMessageBean liveMessageBean = new LiveMessageBean();
        liveMessageBean.setTips(true);
        liveMessageBean.setContent("禁止色情暴力、抹黑诋毁、低俗等不良行为，违者将被永久封号，请文明聊天。");
        messageAdapter.addData(liveMessageBean);

        // Removes position 0 after 15 seconds; later messages are appended, so the tip stays at
        // index 0 until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                messageAdapter.remove(0);
            }
        }, 15000);
    }


    private void initRemoteWindow() {
        mRemoteVideoView.setMoveable(true);
        mRemoteVideoView.setClickable(true);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRemoteVideoView.getLayoutParams();
        // Positions the remote window near the right edge: with a 1080-pixel display and dp2px
        // returning 378, leftMargin is 1080 - 378 = 702.
        layoutParams.leftMargin = SystemUtils.getDisplayWidth(this) - DpPxConversion.dp2px(this, 126);
        layoutParams.topMargin = 50;
    }

    @Override
    protected void initData() {
        super.initData();
        // Gifts and charge packages are loaded together; the replies arrive in showGiftList and
        // showChargePackageList.
        presenter.getGiftList();
        chargePresenter = new ChargePresenter();
        // The charge presenter is attached by hand here and detached in onDestroy, unlike the main
        // presenter supplied through createPresenter.
        chargePresenter.attachView(this);
        chargePresenter.getChargePackageList();
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        // A missing room extra defaults to 0, and the other extras default to null.
        roomId = getIntent().getIntExtra(ROOM_ID, 0);
        targetId = getIntent().getStringExtra(TARGET_ID);
        targetNickname = getIntent().getStringExtra(TARGET_NICKNAME);
        targetAvatar = getIntent().getStringExtra(TARGET_AVATAR);
        // Identity and signature come from stored preferences, with empty strings when absent;
        // mUserType decides between the anchor and user server calls.
        mUserId = UserPreferenceUtil.getString("userId", "");
        userSig = UserPreferenceUtil.getString("user_sig", "");
        mUserType = UserPreferenceUtil.getString("user_type", "");
    }

    @Override
    protected VideoChatPresenter createPresenter() {
        return new VideoChatPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_chat;
    }

    @Override
    public boolean isRegisterEventBus() {
        // Enables the @Subscribe handlers below for room closure, gift effects, coin lack and
        // incoming messages.
        return true;
    }


    private void enterRoom() {
        // The listener is registered and the SDK callback is set before enterRoom, so onEnterRoom
        // and the remote-user events reach mTRTCCloudListener.
        TRTCListener.getInstance().addTRTCCloudListener(mTRTCCloudListener);
        mTRTCCloud.setListener(TRTCListener.getInstance());
        // Audio and the local preview start before entering, so the caller's own picture is
        // visible while the connection is made.
        mTRTCCloud.startLocalAudio();
        mTRTCCloud.startLocalPreview(isFrontCamera, mLocalPreviewView.getVideoView());
        mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    private void onlineVerify() {
        if (onlineVerifyTimer == null) {
            onlineVerifyTimer = new Timer();
            // A delay of 0 and a period of 10,000 ms send the first check at once, then at 10 s,
            // 20 s, and so on.
            onlineVerifyTimer.schedule(timerTask, 0, 1000 * 10);
        }
    }


    private void startCallDurationTimer() {
        if (callDurationTimer == null) {
            callDurationTimer = new Timer();
            // Ticks every second starting at once, so the label shows 1 immediately after the
            // remote user joins.
            callDurationTimer.schedule(callDurationTimerTask, 0, 1000);
        }
    }

    private void cancelOnlineVerifyTimer() {
        if (onlineVerifyTimer != null) {
            onlineVerifyTimer.cancel();
            // cancel stops future runs and purge drops the cancelled tasks; clearing the field
            // lets the null check in the start method work again.
            onlineVerifyTimer.purge();
            onlineVerifyTimer = null;
        }
    }

    private void cancelCallDurationTimer() {
        if (callDurationTimer != null) {
            callDurationTimer.cancel();
            callDurationTimer.purge();
            callDurationTimer = null;
        }
    }

    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // The value "2" selects the anchor endpoint; any other value, including an empty
            // preference, uses the user endpoint.
            if ("2".equals(mUserType)) {
                presenter.anchorOnlineVerify(roomId);
            } else {
                presenter.userOnlineVerify(roomId);
            }
        }
    };

    private TimerTask callDurationTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer thread; only the label update is posted to the UI thread, because
            // views may be changed only there.
            callSeconds++;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvCallDuration.setText(TimeUtils.secondsToHMS(callSeconds));
                }
            });
        }
    };


    @Override
    public void onBackPressed() {
        // The back key never leaves directly; it only opens the exit confirmation.
        showConfirmDialog();
    }

    private void showConfirmDialog() {
        // The dialog is built once and reused, so its listener is attached a single time.
        if (exitConfirmDialog == null) {
            exitConfirmDialog = new ConfirmDialog(this, "确定要退出房间吗？", true);
            exitConfirmDialog.setOkText("确定退出");
            exitConfirmDialog.setCancelText("稍后再说");
            exitConfirmDialog.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming does not close the screen itself; closing waits for the server
                    // reply in closeRoomSuccess.
                    finishVideoCall();
                }
            });
        }
        exitConfirmDialog.show();
    }

    private void finishVideoCall() {
        // The anchor and user paths call different close endpoints; both end in closeRoomSuccess
        // when they succeed.
        if ("2".equals(mUserType)) {
            presenter.closeLiveRoomByAnchor(roomId);
        } else {
            presenter.closeLiveRoomByUser(roomId);
        }
    }

    @Override
    public void closeRoomSuccess() {
        finish();
    }

    @Override
    public void finish() {
        if (!isFinish) {
            // Leaving the room and removing the listener first keep SDK callbacks from reaching
            // this activity while it closes.
            mTRTCCloud.exitRoom();
            TRTCListener.getInstance().removeTRTCCloudListener(mTRTCCloudListener);
            cancelOnlineVerifyTimer();
            cancelCallDurationTimer();
            // The evaluation screen opens only if the remote user actually joined, so a call
            // nobody answered skips it.
            if (isRemoteUserJoinSuccess) {
                CallEvaluateActivity.startCallEvaluateActivity(this, roomId, targetId, targetAvatar);
            }
            isFinish = true;
        }
        // super.finish runs on every call, including repeats after the guarded block has been
        // skipped.
        super.finish();
    }

    @Override
    protected void onDestroy() {
        chargePresenter.detachView();
        mC2CChatManager.destroyChat();
        if (svgaImageView != null) {
            svgaImageView.stopAnimation();
        }
        // isInCall is cleared here rather than in finish, so it stays true until the activity is
        // destroyed.
        isInCall = false;
        super.onDestroy();
    }

    /**
     * Entry point used by other screens; the four extras are read back in getBundleData under the
     * same keys.
     */
    public static void startVideoChat(Context context, int roomId, String targetId, String targetNickname, String targetAvatar) {
        Intent intent = new Intent(context, VideoChatActivity.class);
        intent.putExtra(ROOM_ID, roomId);
        intent.putExtra(TARGET_ID, targetId);
        intent.putExtra(TARGET_NICKNAME, targetNickname);
        intent.putExtra(TARGET_AVATAR, targetAvatar);
        context.startActivity(intent);
    }

    @OnClick(R.id.close_layout)
    public void closeCamera() {
        if (isOpenLocalPreview) {
            // Only the preview is stopped; this method does not call stopLocalAudio, so the
            // microphone stays on.
            mTRTCCloud.stopLocalPreview();
            isOpenLocalPreview = false;
        } else {
            // The preview restarts with the side kept in isFrontCamera, so it matches the camera
            // chosen with switchCamera.
            mTRTCCloud.startLocalPreview(isFrontCamera, mLocalPreviewView.getVideoView());
            isOpenLocalPreview = true;
        }
    }

    @OnClick(R.id.close_room_layout)
    public void closeRoom() {
        onBackPressed();
    }

    @OnClick(R.id.switch_camera_layout)
    public void switchCamera() {
        mTRTCCloud.switchCamera();
        // The SDK toggles between cameras, so flipping the flag keeps it in step with the active
        // camera.
        isFrontCamera = !isFrontCamera;
    }

    @OnClick(R.id.setting_layout)
    public void openBeautySetPanel() {
        beautySettingPanel.setVisibility(beautySettingPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.gift_layout)
    public void sendGift() {
        // The dialog exists only after the gift list has loaded; until then a tap does nothing.
        if (giftsDialog != null) {
            giftsDialog.show();
        }
    }

    @OnClick(R.id.comment_layout)
    public void sendMessage() {
        // The input dialog and its send listener are created once; later taps only show it again.
        if (inputDialog == null) {
            inputDialog = new InputDialog(getActivity(), R.style.bottom_in_dialog_bg_undim);
            inputDialog.setOnTextSendListener(new InputDialog.OnTextSendListener() {
                @Override
                public void sendText(String s) {
                    // The text travels as a JSON custom message of type "word", built on the
                    // shared sender and receiver fields.
                    CustomMessageBean customMessageBean = getCustomMessageBean();
                    customMessageBean.data.msgType = "word";
                    customMessageBean.data.content = s;
                    customMessageBean.data.time = System.currentTimeMillis();
                    MessageInfo info = MessageInfoUtil.buildCustomMessage(gson.toJson(customMessageBean, new TypeToken<CustomMessageBean>() {
                    }.getType()));
                    sendIMMessage(info, customMessageBean.data.content);
                }
            });
        }
        Window window = inputDialog.getWindow();
        // Asks for the soft keyboard to appear when the dialog opens.
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show("说点什么吧");
    }

    private void sendIMMessage(MessageInfo info, final String content) {
        // The local echo is added only after the IM send succeeds; on error just a toast appears
        // and the input text is kept.
        mC2CChatManager.sendMessage(info, false, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The success callback is moved onto the UI thread before it touches the dialog,
                // adapter or RecyclerView.
                BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inputDialog != null) {
                            inputDialog.clear();
                        }
                        LiveMessageBean liveMessageBean = new LiveMessageBean();
                        // Marked as self-sent, so the adapter can tell it apart from messages
                        // delivered through updateMessage.
                        liveMessageBean.setSelfSend(true);
                        liveMessageBean.setContent(content);
                        messageAdapter.addData(liveMessageBean);
                        // Scrolls to the new last item: with 4 items the list moves to position 3.
                        rvMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage(errMsg);
            }
        });
    }

    private CustomMessageBean getCustomMessageBean() {
        // Fills only the sender and receiver; callers set msgType, content, time and the optional
        // gift themselves.
        CustomMessageBean customMessageBean = new CustomMessageBean();
        CustomMessageBean.DataBean data = new CustomMessageBean.DataBean();
        CustomMessageBean.DataBean.UserBean targetUser = new CustomMessageBean.DataBean.UserBean();
        targetUser.memberId = chatInfo.getId();
        targetUser.nickname = chatInfo.getChatName();
        // The receiver's id and name come from chatInfo, but the photo comes straight from the
        // targetAvatar field.
        targetUser.photo = targetAvatar;
        targetUser.selfSend = "1";
        CustomMessageBean.DataBean.UserBean user = new CustomMessageBean.DataBean.UserBean();
        user.memberId = mUserId;
        // The sender's nickname and photo are read from preferences and default to empty strings.
        user.nickname = UserPreferenceUtil.getString("nickName", "");
        user.photo = UserPreferenceUtil.getString("userAvatar", "");
        user.selfSend = "1";
        data.fromUser = user;
        data.toUser = targetUser;
        customMessageBean.data = data;
        return customMessageBean;
    }

    @OnClick({R.id.switch_windows_layout, R.id.switch_windows_iv})
    public void switchWindow() {
        // Swaps the two LayoutParams objects, so each view takes the other's size and position.
        RelativeLayout.LayoutParams layoutParamsBig = (RelativeLayout.LayoutParams) mRemoteVideoView.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsSmall = (RelativeLayout.LayoutParams) mLocalPreviewView.getLayoutParams();
        mRemoteVideoView.setLayoutParams(layoutParamsSmall);
        mLocalPreviewView.setLayoutParams(layoutParamsBig);

        ArrayList<TRTCVideoLayout> arrayList = new ArrayList<>();
        // The view that will be small is brought to front last, so it is drawn over the
        // full-screen one; only the small window can be moved or clicked.
        if (isRemoteWindowSmall) {
            arrayList.add(mRemoteVideoView);
            arrayList.add(mLocalPreviewView);

            mLocalPreviewView.setMoveable(true);
            mLocalPreviewView.setClickable(true);
            mRemoteVideoView.setMoveable(false);
            mRemoteVideoView.setClickable(false);
        } else {
            arrayList.add(mLocalPreviewView);
            arrayList.add(mRemoteVideoView);

            mRemoteVideoView.setMoveable(true);
            mRemoteVideoView.setClickable(true);
            mLocalPreviewView.setMoveable(false);
            mLocalPreviewView.setClickable(false);
        }
        for (TRTCVideoLayout trtcVideoLayout : arrayList) {
            rootLaoyut.bringChildToFront(trtcVideoLayout);
        }
        // Flipped after the swap, so the next call reverses exactly what this call did.
        isRemoteWindowSmall = !isRemoteWindowSmall;
    }


    private TRTCCloudListener mTRTCCloudListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long result) {
            super.onEnterRoom(result);
            // Online verification starts only once the room is entered, whatever the result value.
            onlineVerify();
        }

        @Override
        public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
            ToastUtils.showToast("视频通话出错：" + errorCode + " " + errorMsg);
            // Any SDK error ends the call locally through finish, without the server close
            // request.
            finish();
        }

        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);
            LogUtil.error(TAG, "onExitRoom " + reason);
            finish();
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            super.onRemoteUserEnterRoom(userId);
            // Joining both marks the call as answered, which enables the evaluation screen, and
            // starts the duration timer.
            isRemoteUserJoinSuccess = true;
            LogUtil.error(TAG, "onRemoteUserEnterRoom " + userId);
            startCallDurationTimer();
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            super.onRemoteUserLeaveRoom(userId, reason);
            LogUtil.error(TAG, "onRemoteUserLeaveRoom " + userId + " " + reason);
            // Only reason code 1 leads to the server close request; other leave reasons leave the
            // screen open.
            if (reason == 1) {
                finishVideoCall();
            }
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            LogUtil.error(TAG, "onFirstVideoFrame " + userId + " " + streamType + " " + width + " " + height);
            super.onFirstVideoFrame(userId, streamType, width, height);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            super.onUserVideoAvailable(userId, available);
            LogUtil.error(TAG, "onUserVideoAvailable " + userId + " " + available);
            // A true value binds the remote stream to the remote layout with fill mode 0; a false
            // value changes nothing on screen.
            if (available) {
                mTRTCCloud.setRemoteViewFillMode(userId, 0);
                mTRTCCloud.startRemoteView(userId, mRemoteVideoView.getVideoView());
            }
        }
    };

    @Override
    public void showGiftList(List<GiftBean> giftList) {
        initGiftList(giftList);
    }

    private void initGiftList(List<GiftBean> giftList) {
        this.giftList = giftList;
        // The dialog is created when the list arrives; the listener reads the list by the tapped
        // index.
        giftsDialog = new GiftsDialog(this, giftList, false);
        giftsDialog.setOnGiftClickListener(new GiftsDialog.OnGiftClickListener() {
            @Override
            public void sendGift(int i) {
                currentGift = giftList.get(i);
                // The send request carries the gift id, and sendGiftSuccess matches the reply back
                // to a gift by that id.
                presenter.sendGift(mUserId, targetId, currentGift.getId(), roomId);
            }

            @Override
            public void onChargeTvClick() {
                showChargeDialog();
            }
        });
    }

    /**
     * bean.getData() is the new coin balance. It is stored so the charge dialog shows the same
     * amount. currentGift becomes the gift this reply belongs to, which need not be the one last
     * tapped.
     */
    @Override
    public void sendGiftSuccess(GiftSendResultBean bean, int giftId) {
        // If no gift has the returned id, currentGift keeps the gift last tapped.
        for (GiftBean gift : giftList) {
            if (gift.getId() == giftId) {
                currentGift = gift;
                break;
            }
        }
        UserPreferenceUtil.putInt("coinAmount", bean.getData());
        giftsDialog.updateGoldNum(bean.getData());
        CustomMessageBean customMessageBean = getCustomMessageBean();
        CustomMessageBean.DataBean.GiftBean giftBean = new CustomMessageBean.DataBean.GiftBean();
        giftBean.id = String.valueOf(currentGift.getId());
        giftBean.name = currentGift.getName();
        // Each send is reported as a single gift.
        giftBean.number = "1";
        giftBean.effects = currentGift.getEffects();
        giftBean.imagePath = currentGift.getImagePath();
        customMessageBean.data.msgType = "gift";
        customMessageBean.data.content = "【礼物】";
        customMessageBean.data.time = System.currentTimeMillis();
        customMessageBean.data.gift = giftBean;
        MessageInfo info = MessageInfoUtil.buildCustomMessage(gson.toJson(customMessageBean, new TypeToken<CustomMessageBean>() {
        }.getType()));
        // The visible echo is built from a string resource, with the current gift name and the
        // target's nickname filled in.
        String content = getString(R.string.live_gift_send_message, "您", targetNickname, currentGift.getName());
        sendIMMessage(info, content);
    }

    @Override
    public void noCoin() {

    }

    @Override
    public void showChargePackageList(List<ChargeItemBean> chargeItemBeans) {
        chargePackageList = chargeItemBeans;
        // Opens the dialog only if the user already asked to charge before the list had loaded.
        if (showChargeDialog) {
            showChargeDialog();
        }
    }

    @Override
    public void getWeixinPayInfoSuccess(WeChatPayResultBean weChatPayResultBean) {
        // The order data from the presenter is passed straight to PayUtils to start the matching
        // payment.
        payUtils.weChatPay(weChatPayResultBean);
    }

    @Override
    public void getAliPayInfoSuccess(String aliPayResultBean) {
        payUtils.aliPay(aliPayResultBean);
    }

    @Override
    public void getOrderInfoFail(String message) {
        ToastUtils.showToast("获取订单信息失败!");
    }

    @Subscribe
    public void onReceiveRoomClosedEvent(RoomClosedEvent roomClosedEvent) {
        // A room closed elsewhere takes the same path as a successful close request.
        closeRoomSuccess();
    }

    @Subscribe
    public void playGiftEffect(final GiftSendEvent giftSendEvent) {
        // The parser is created on the first gift effect and reused for later ones.
        if (svgaParser == null) {
            svgaParser = new SVGAParser(this);
        }
        try {
            // The effect string must parse as a URL; if it does not, a toast appears instead of an
            // animation.
            svgaParser.decodeFromURL(new URL(giftSendEvent.getEffects()), callBack);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            ToastUtils.showToast(R.string.gift_animation_play_fail);
        }
    }

    private SVGAParser.ParseCompletion callBack = new SVGAParser.ParseCompletion() {
        @Override
        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
            // A background colour is shown only while the animation plays; onFinished makes it
            // transparent again.
            svgaImageView.setBackgroundColor(ContextCompat.getColor(VideoChatActivity.this, R.color.svga_bg));
            svgaImageView.setVideoItem(svgaVideoEntity);
            // The animation plays once per gift event.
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
                public void onStep(int i, double v) {

                }
            });
            svgaImageView.startAnimation();
        }

        @Override
        public void onError() {
            ToastUtils.showToast(R.string.gift_animation_play_fail);
        }
    };

    @Subscribe
    public void goldLessThanOneMinuteEvent(CoinLackEvent goldLessEvent) {
        // Delegates to showCoinLackDialog, which decides from the stored user type whether a
        // dialog appears.
        showCoinLackDialog();
    }

    @Subscribe
    public void updateMessage(LiveMessageBean liveMessageBean) {
        // Incoming chat or gift messages are appended to the list, which then scrolls to the
        // newest one.
        messageAdapter.addData(liveMessageBean);
        rvMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    @Override
    public void showCoinLackDialog() {
        // Reads the user type from preferences instead of mUserType; for type "2" no coin-lack
        // dialog is shown.
        if (!"2".equals(UserPreferenceUtil.getString("user_type", ""))) {
            super.showCoinLackDialog();
            // Sets the OK listener after the base class has shown its dialog: OK records the wish
            // to charge and opens the charge dialog once the packages are known.
            coinLackDialog.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    coinLackDialog.dismiss();
                    showChargeDialog = true;
                    if (chargePackageList != null) {
                        showChargeDialog();
                    }
                }
            });
        }
    }

    private void showChargeDialog() {
        if (chargeDialog == null) {
            chargeDialog = new ChargeDialog(this);
            chargeDialog.setMyClickListener(new ChargeDialog.MyClickListener() {
                @Override
                public void pay(int choice, int payType) {
                    // Pay type 1 requests an Alipay order; any other value requests a WeChat order
                    // for the chosen package.
                    if (1 == payType) {
                        chargePresenter.getAliPayInfo(choice);
                    } else {
                        chargePresenter.getWeixinPayInfo(choice);
                    }
                }
            });
        }
        // Every opening refreshes the package list and the stored coin balance, defaulting to 0,
        // which sendGiftSuccess keeps current.
        chargeDialog.setChargePackageList(chargePackageList);
        chargeDialog.updateCoinAmount(UserPreferenceUtil.getInt("coinAmount", 0));
        chargeDialog.show();
    }


}
