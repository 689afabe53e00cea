package com.sollevex.mom.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.sollevex.mom.R;

public class MessageItemFragment_ViewBinding implements Unbinder {
  private MessageItemFragment target;

  private View view2131296658;

  private View view2131297294;

  private View view2131296539;

  private View starCommentView;

  public MessageItemFragment_ViewBinding(final MessageItemFragment target, View source) {
    this.target = target;

    View view;
    target.tvGreet = Utils.findRequiredViewAsType(source, R.id.greet_tv, "field 'tvGreet'", TextView.class);
    target.mConversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'mConversationLayout'", ConversationLayout.class);
    view = Utils.findRequiredView(source, R.id.video_chated_tv, "field 'tvVideoChat' and method 'onViewClicked'");
    target.tvVideoChat = Utils.castView(view, R.id.video_chated_tv, "field 'tvVideoChat'", TextView.class);
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.video_chated_divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.greet_layout, "method 'onViewClicked'");
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service_tv, "method 'onViewClicked'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_comment_tv, "method 'onViewClicked'");
    starCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGreet = null;
    target.mConversationLayout = null;
    target.tvVideoChat = null;
    target.divider = null;

    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    starCommentView.setOnClickListener(null);
    starCommentView = null;
  }
}
