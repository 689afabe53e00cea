/*
 * Binds VideoChatActivity's views by id: the root layout, local and remote TRTCVideoLayout video
 * views, the SVGA animation view, beauty settings panel, message list, peer avatar, nickname and
 * call-duration text. Eight views get debounced click listeners that map taps to switchWindow,
 * closeCamera, closeRoom, switchCamera, openBeautySetPanel, sendGift and sendMessage. Each
 * clickable view is kept in its own field so unbind can detach its listener; unbind also nulls the
 * activity's bound fields and throws if called a second time.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.sollevex.mom.R;
import com.sollevex.mom.util.trtc.TRTCBeautySettingPanel;
import com.sollevex.mom.util.trtc.TRTCVideoLayout;

public class VideoChatActivity_ViewBinding implements Unbinder {
  private VideoChatActivity target;

  private View viewLocalPreview;

  private View viewRemoteVideo;

  private View viewCameraClose;

  private View viewCloseRoom;

  private View viewSwitchCamera;

  private View viewBeautySet;

  private View viewGiftSend;

  private View viewMessage;

  /**
   * Searches under the decor view, so the activity's layout must already be inflated; a missing id
   * or mismatched class throws during lookup.
   */
  public VideoChatActivity_ViewBinding(VideoChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoChatActivity_ViewBinding(final VideoChatActivity target, View source) {
    this.target = target;

    View view;
    target.rootLaoyut = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLaoyut'", RelativeLayout.class);
    // Both video views need a field and a click handler, so each is found once as a View, cast to
    // TRTCVideoLayout and then given its listener.
    view = Utils.findRequiredView(source, R.id.local_video_preview, "field 'mLocalPreviewView' and method 'switchWindow'");
    target.mLocalPreviewView = Utils.castView(view, R.id.local_video_preview, "field 'mLocalPreviewView'", TRTCVideoLayout.class);
    viewLocalPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchWindow();
      }
    });
    // Tapping the remote view calls the same switchWindow as the local preview, so either video
    // area toggles the layout; viewRemoteVideo is tracked separately because each view owns its
    // own listener.
    view = Utils.findRequiredView(source, R.id.remote_video, "field 'mRemoteVideoView' and method 'switchWindow'");
    target.mRemoteVideoView = Utils.castView(view, R.id.remote_video, "field 'mRemoteVideoView'", TRTCVideoLayout.class);
    viewRemoteVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchWindow();
      }
    });
    // These views are bound without a click handler, so no View field is kept for them here.
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svg_iv, "field 'svgaImageView'", SVGAImageView.class);
    target.beautySettingPanel = Utils.findRequiredViewAsType(source, R.id.trtc_beauty_panel, "field 'beautySettingPanel'", TRTCBeautySettingPanel.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'rvMessage'", RecyclerView.class);
    target.ivTargetAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'ivTargetAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'tvNickname'", TextView.class);
    target.tvCallDuration = Utils.findRequiredViewAsType(source, R.id.call_duration_tv, "field 'tvCallDuration'", TextView.class);
    // From here on the views only trigger methods and are not stored on the activity, so these
    // View fields are the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.camera_close_iv, "method 'closeCamera'");
    viewCameraClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_room_iv, "method 'closeRoom'");
    viewCloseRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_camera_iv, "method 'switchCamera'");
    viewSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_set_iv, "method 'openBeautySetPanel'");
    viewBeautySet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBeautySetPanel();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_send_iv, "method 'sendGift'");
    viewGiftSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendGift();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_iv, "method 'sendMessage'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
  }

  @Override
  public void unbind() {
    // Taking target locally and nulling the field first makes a second unbind throw before any
    // view is touched.
    VideoChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLaoyut = null;
    target.mLocalPreviewView = null;
    target.mRemoteVideoView = null;
    target.svgaImageView = null;
    target.beautySettingPanel = null;
    target.rvMessage = null;
    target.ivTargetAvatar = null;
    target.tvNickname = null;
    target.tvCallDuration = null;

    // Every listener captures the activity, so each is cleared before its view reference is
    // dropped; all eight must be detached or a remaining view could still reach the finished
    // activity.
    viewLocalPreview.setOnClickListener(null);
    viewLocalPreview = null;
    viewRemoteVideo.setOnClickListener(null);
    viewRemoteVideo = null;
    viewCameraClose.setOnClickListener(null);
    viewCameraClose = null;
    viewCloseRoom.setOnClickListener(null);
    viewCloseRoom = null;
    viewSwitchCamera.setOnClickListener(null);
    viewSwitchCamera = null;
    viewBeautySet.setOnClickListener(null);
    viewBeautySet = null;
    viewGiftSend.setOnClickListener(null);
    viewGiftSend = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
  }
}
