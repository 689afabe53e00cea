/*
 * Connects GreetActivity's titleBar and mConversationLayout fields to the views with ids title_bar
 * and conversation_layout, and clears them on unbind.
 */
package com.sollevex.mom.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.sollevex.mom.R;
import com.sollevex.mom.view.TitleBar;

public class GreetActivity_ViewBinding implements Unbinder {
  private GreetActivity target;

  public GreetActivity_ViewBinding(GreetActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GreetActivity_ViewBinding(GreetActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // A missing or wrongly typed view makes the lookup fail at once, and the error names the
    // field.
    target.mConversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'mConversationLayout'", ConversationLayout.class);
  }

  @Override
  public void unbind() {
    GreetActivity target = this.target;
    // target is cleared first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mConversationLayout = null;
  }
}
