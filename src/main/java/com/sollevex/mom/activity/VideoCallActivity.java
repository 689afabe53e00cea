/*
 * Shows the outgoing side of a video call: while the callee is rung it displays their avatar,
 * blurred background, nickname and optional greeting, plays a ringtone and animates trailing dots.
 * getBundleData fills callInfo, targetId and the caller's own id and type, which initView and the
 * cancel path read. The screen closes when the user cancels (button or back), when a
 * CallReqeustCancelEvent arrives, or when a JoinRoomEvent opens VideoChatActivity. onDestroy stops
 * the animation and releases the shared ringtone player.
 */
package com.sollevex.mom.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.CallReqeustCancelEvent;
import com.sollevex.mom.bean.JoinRoomEvent;
import com.sollevex.mom.bean.VideoCallBean;
import com.sollevex.mom.contract.VideoCallContract;
import com.sollevex.mom.presenter.VideoCallPresenter;
import com.sollevex.mom.util.CallRingtoneUtils;
import com.sollevex.mom.util.GlideUtils;
import com.sollevex.mom.util.UserPreferenceUtil;

import org.greenrobot.eventbus.Subscribe;

public class VideoCallActivity extends BaseMVPActivity<VideoCallPresenter> implements VideoCallContract.View {
    @BindView(R.id.avatar_bg_iv)
    ImageView ivAvatarBg;

    /**头像*/
    @BindView(R.id.head_img)
    ImageView imgHead;
    /**昵称*/
    @BindView(R.id.nick_name_tv)
    TextView tvNickName;
    /**打招呼*/
    @BindView(R.id.tips_tv)
    TextView tvTips;

    /**点点点*/
    @BindView(R.id.dot_text_tv)
    TextView tvDot;

    private VideoCallBean callInfo;

    private String targetId;

    private static final String CALL_INFO = "callInfo";
    private static final String TARGET_ID = "targetId";

    /**
     *点点点
     * */
    private String[] dotTexts = new String[]{".", "..", "..."};

    private String userId;
    private String userType;
    private ValueAnimator valueAnimator;

    @Override
    public void layoutBefore() {
        super.layoutBefore();
        // Keeps the display on while waiting for the callee to answer.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager
                .LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallRingtoneUtils.getInstance().playCallRingtone();
    }

    @Override
    protected VideoCallPresenter createPresenter() {
        return new VideoCallPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_call;
    }

    @Override
    public void initView() {
        // callInfo must already be read in getBundleData; a missing extra makes these calls throw.
        GlideUtils.loadAvatar(callInfo.getPhoto(), imgHead);
        GlideUtils.loadBlurAvatar(callInfo.getPhoto(), ivAvatarBg);
        tvNickName.setText(callInfo.getNickname());
        // tvTips is only made visible when a greeting exists; otherwise it keeps the visibility
        // the layout gives it.
        if (!TextUtils.isEmpty(callInfo.getTips())) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(callInfo.getTips());
        }
        initValueAnimate();
    }

    @OnClick(R.id.cancel_call_tv)
    public void cancelCall() {
        cancelLiveCall();
    }

    /**
     * description: 取消视频请求
     */
    private void cancelLiveCall() {
        CallRingtoneUtils.getInstance().playHangUp(hanUpCompleteListener);
        // userType "2" selects the anchor endpoint, which takes only the callee id; any other
        // value, including the empty default, cancels as a regular user and also sends the own
        // userId.
        if ("2".equals(userType))
            presenter.cancelVideoCallByAnchor(targetId);
        else presenter.cancelVideoCallByUser(userId, targetId);
        // finish is called right away; hanUpCompleteListener calls it again once the hang-up sound
        // completes.
        finish();
    }

    private MediaPlayer.OnCompletionListener hanUpCompleteListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            finish();
        }
    };

    private void initValueAnimate() {
        if (valueAnimator == null) {
            // Animates an int from 0 to 3 over 1.5 s, repeating forever; the value 3 wraps via the
            // modulo to index 0, so the text cycles ".", "..", "...". Created lazily so repeated
            // calls restart one animator instead of stacking listeners.
            valueAnimator = ValueAnimator.ofInt(0, 3).setDuration(1500);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int count = (int) animation.getAnimatedValue();
                    tvDot.setText(dotTexts[count % dotTexts.length]);
                }
            });
        }
        valueAnimator.start();
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        callInfo = (VideoCallBean) getIntent().getSerializableExtra(CALL_INFO);
        targetId = getIntent().getStringExtra(TARGET_ID);
        userId = UserPreferenceUtil.getString("userId", "");
        userType = UserPreferenceUtil.getString("user_type", "");
    }

    @Subscribe
    public void callRequesetRefused(CallReqeustCancelEvent event) {
        finish();
    }

    @Subscribe
    public void receiveJoinRoom(JoinRoomEvent event) {
        // Passes the event's room id plus the callee's id, nickname and photo to the chat screen.
        VideoChatActivity.startVideoChat(this, event.getRoomId(), targetId, callInfo.getNickname(), callInfo.getPhoto());
        finish();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An INFINITE animator never ends on its own, so it must be cancelled here to stop
        // updating tvDot.
        if (valueAnimator != null)
            valueAnimator.cancel();
        CallRingtoneUtils.getInstance().releaseMediaPlayer();
    }

    @Override
    public void onBackPressed() {
        // Backing out goes through the same cancel path, so the other side is notified instead of
        // the screen just closing.
        cancelCall();
    }

    public static void startVideoCallActivity(Context context, VideoCallBean callInfo, String targetId) {
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.putExtra(CALL_INFO, callInfo);
        intent.putExtra(TARGET_ID, targetId);
        context.startActivity(intent);
    }

}
