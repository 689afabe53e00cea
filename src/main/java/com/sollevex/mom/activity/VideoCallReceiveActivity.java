/*
 * Shows the incoming side of a video call: it rings and displays the caller's avatar, blurred
 * background and nickname from the VideoCallReqeustBean passed in the intent. Refusing, by button
 * or back, tells the presenter, plays the hang-up sound and closes. Agreeing first asks for video
 * permissions; only on success is the presenter asked to accept, and its agreeVideoCallSuccess
 * callback opens VideoChatActivity with the returned room data. A CallReqeustCancelEvent from the
 * caller closes the screen.
 */
package com.sollevex.mom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.CallReqeustCancelEvent;
import com.sollevex.mom.bean.VideoCallAgreeBean;
import com.sollevex.mom.bean.VideoCallReqeustBean;
import com.sollevex.mom.contract.VideoCallReceiveContract;
import com.sollevex.mom.presenter.VideoCallReceivePresenter;
import com.sollevex.mom.util.CallRingtoneUtils;
import com.sollevex.mom.util.GlideUtils;
import com.sollevex.mom.util.PermissionUtils;
import com.sollevex.mom.util.SystemUtils;
import com.sollevex.mom.util.UserPreferenceUtil;

import org.greenrobot.eventbus.Subscribe;

public class VideoCallReceiveActivity extends BaseMVPActivity<VideoCallReceivePresenter> implements VideoCallReceiveContract.View {
    /**
     * 头像背景
     */
    @BindView(R.id.avatar_bg_iv)
    ImageView ivAvatarBg;
    /**
     * 头像
     */
    @BindView(R.id.head_img)
    ImageView imgHead;
    /**
     * 昵称
     */
    @BindView(R.id.nick_name_tv)
    TextView tvNickName;
    /**
     * 打招呼
     */
    @BindView(R.id.tips_tv)
    TextView tvTips;

    private VideoCallReqeustBean callInfo;

    private String mUserType;
    private String mUserId;
    public static final String DATA = "data";
    private PermissionUtils permissionUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtils.wakeUpAndUnlock(this);
    }

    @Override
    protected VideoCallReceivePresenter createPresenter() {
        return new VideoCallReceivePresenter();
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        callInfo = (VideoCallReqeustBean) getIntent().getSerializableExtra(DATA);
        mUserType = UserPreferenceUtil.getString("user_type", "");
        mUserId = UserPreferenceUtil.getString("userId", "");
    }

    @Override
    protected void initView() {
        CallRingtoneUtils.getInstance().playCallRingtone();
        GlideUtils.loadAvatar(callInfo.getPhoto(), imgHead);
        GlideUtils.loadBlurAvatar(callInfo.getPhoto(), ivAvatarBg);
        tvNickName.setText(callInfo.getNickname());
    }

    @OnClick(R.id.refuse_tv)
    public void refuseCallRequest() {
        // For userType "2" the anchor endpoint gets both the own id and the caller's; otherwise
        // only the caller's id is sent.
        if ("2".equals(mUserType))
            presenter.refuseVideoCallByAnchor(mUserId, String.valueOf(callInfo.getSender()));
        else
            presenter.refuseVideoCallByUser(String.valueOf(callInfo.getSender()));
        CallRingtoneUtils.getInstance().playHangUp();
        // The screen finishes right after issuing the refuse request and playing the hang-up
        // sound; refuseVideoCallSuccess adds nothing on top.
        finish();
    }

    @Override
    public void onBackPressed() {
        refuseCallRequest();
    }

    @OnClick(R.id.agree_tv)
    public void agreeCallRequest() {
        // Created lazily on the first agree tap and reused for later taps.
        if (permissionUtils == null)
            permissionUtils = new PermissionUtils(this);

        //去申请视频权限
        permissionUtils.applyVideoPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                if ("2".equals(mUserType))
                    presenter.agreeVideoCallByAnchor(mUserId, String.valueOf(callInfo.getSender()));
                else
                    presenter.agreeVideoCallByUser(String.valueOf(callInfo.getSender()));
            }

            // When permissions are denied nothing is sent, so the call keeps ringing until the
            // user refuses or the caller cancels.
            @Override
            public void fail() {
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_receive;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    public static void startVideoReceiveActivity(Context context, VideoCallReqeustBean data) {

        Intent intent = new Intent(context, VideoCallReceiveActivity.class);
        // NEW_TASK is required when the given context is not an activity, such as an application
        // or service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(DATA, data);
        context.startActivity(intent);
    }

    @Override
    public void refuseVideoCallSuccess() {
    }

    @Override
    public void agreeVideoCallSuccess(VideoCallAgreeBean agreeObj) {

        // agreeObj.getData() fills the room-id argument of startVideoChat; the peer id, nickname
        // and photo come from the original request.
        VideoChatActivity.startVideoChat(this, agreeObj.getData(), String.valueOf(callInfo.getSender()), callInfo.getNickname(), callInfo.getPhoto());
        CallRingtoneUtils.getInstance().playTurnOn();
        finish();
    }

    @Subscribe
    public void callCancelEvent(CallReqeustCancelEvent event) {
        CallRingtoneUtils.getInstance().playHangUp();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the ringtone player before super.onDestroy, covering every exit path: refused,
        // accepted or cancelled.
        CallRingtoneUtils.getInstance().releaseMediaPlayer();
        super.onDestroy();
    }
}
