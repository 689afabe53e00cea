/*
 * Binds ForChatFragment's banner and two text views by id. It also routes clicks on
 * for_chat_layout to joinChat, keeping that layout view so unbind can detach the listener. unbind
 * throws if called twice, and otherwise nulls the fields and removes the click listener.
 */
package com.sollevex.mom.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.sollevex.mom.R;

public class ForChatFragment_ViewBinding implements Unbinder {
  private ForChatFragment target;

  private View forChatLayoutView;

  public ForChatFragment_ViewBinding(final ForChatFragment target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tvForChatTips = Utils.findRequiredViewAsType(source, R.id.for_chat_tips_tv, "field 'tvForChatTips'", TextView.class);
    target.tvForChat = Utils.findRequiredViewAsType(source, R.id.for_chat_tv, "field 'tvForChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.for_chat_layout, "method 'joinChat'");
    forChatLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls joinChat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinChat();
      }
    });
  }

  @Override
  public void unbind() {
    ForChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.tvForChatTips = null;
    target.tvForChat = null;

    // The listener is removed before the reference is dropped, so the layout stops calling into a
    // fragment whose fields are now null.
    forChatLayoutView.setOnClickListener(null);
    forChatLayoutView = null;
  }
}
