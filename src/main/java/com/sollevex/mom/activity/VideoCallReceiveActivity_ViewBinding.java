/*
 * Binds VideoCallReceiveActivity's avatar, background, nickname and greeting views by id and sends
 * clicks on refuse_tv and agree_tv to refuseCallRequest and agreeCallRequest through debounced
 * listeners. unbind nulls the fields, detaches both listeners and rejects a second call with an
 * exception.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class VideoCallReceiveActivity_ViewBinding implements Unbinder {
  private VideoCallReceiveActivity target;

  private View viewRefuse;

  private View viewAgree;

  /**
   * Uses the window's decor view as search root; each required lookup throws if the id is absent
   * or the view has another type.
   */
  public VideoCallReceiveActivity_ViewBinding(VideoCallReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCallReceiveActivity_ViewBinding(final VideoCallReceiveActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatarBg = Utils.findRequiredViewAsType(source, R.id.avatar_bg_iv, "field 'ivAvatarBg'", ImageView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'imgHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'tvNickName'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refuse_tv, "method 'refuseCallRequest'");
    viewRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refuseCallRequest();
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_tv, "method 'agreeCallRequest'");
    viewAgree = view;
    // Debouncing keeps a fast double tap on agree from starting the permission request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreeCallRequest();
      }
    });
  }

  @Override
  public void unbind() {
    VideoCallReceiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatarBg = null;
    target.imgHead = null;
    target.tvNickName = null;
    target.tvTips = null;

    // Both listeners capture the activity, so they are removed before the view references are
    // dropped.
    viewRefuse.setOnClickListener(null);
    viewRefuse = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
  }
}
