/*
 * Binds VideoCallActivity's avatar, background, nickname, greeting and dot views by id and routes
 * clicks on cancel_call_tv to cancelCall through a debounced listener; unbind clears those fields,
 * detaches the listener, and throws if called twice.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class VideoCallActivity_ViewBinding implements Unbinder {
  private VideoCallActivity target;

  private View viewCancelCall;

  /**
   * Searches under the window's decor view, so the layout must be set first; a missing id or wrong
   * view type throws.
   */
  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatarBg = Utils.findRequiredViewAsType(source, R.id.avatar_bg_iv, "field 'ivAvatarBg'", ImageView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'imgHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'tvNickName'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tvTips'", TextView.class);
    target.tvDot = Utils.findRequiredViewAsType(source, R.id.dot_text_tv, "field 'tvDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_call_tv, "method 'cancelCall'");
    viewCancelCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelCall();
      }
    });
  }

  @Override
  public void unbind() {
    VideoCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatarBg = null;
    target.imgHead = null;
    target.tvNickName = null;
    target.tvTips = null;
    target.tvDot = null;

    // Detaching the listener drops its reference to the activity, so the view can no longer keep
    // it alive.
    viewCancelCall.setOnClickListener(null);
    viewCancelCall = null;
  }
}
