/*
 * Fills ChatActivity's four @BindView fields from the view hierarchy and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup is required, so a missing
 * id or a wrong view type fails at binding time instead of leaving a field null. unbind may run
 * once: it drops the target and nulls the fields, and a second call throws IllegalStateException.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.sollevex.mom.R;
import com.sollevex.mom.view.EmptyView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'mChatLayout'", ChatLayout.class);
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svg_iv, "field 'svgaImageView'", SVGAImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.ivGiftSend = Utils.findRequiredViewAsType(source, R.id.gift_send_iv, "field 'ivGiftSend'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatLayout = null;
    target.svgaImageView = null;
    target.emptyView = null;
    target.ivGiftSend = null;
  }
}
