/*
 * Wires a CallEvaluateActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields, then attaches a click handler to the confirm view that
 * calls commitEvaluate. unbind reverses this once by nulling the fields and detaching the
 * listener; a second call throws.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.sollevex.mom.R;
import com.sollevex.mom.view.CircleImageView;
import com.sollevex.mom.view.TitleBar;

public class CallEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private CallEvaluateActivity target;

  /**
   * Kept so unbind can remove the click listener it set on the confirm view.
   */
  private View view7f0900ed;

  public CallEvaluateActivity_ViewBinding(CallEvaluateActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public CallEvaluateActivity_ViewBinding(final CallEvaluateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view is not of the given
    // class, so a layout change that drops or retypes one of these views fails at bind time.
    target.ivAvatarBg = Utils.findRequiredViewAsType(source, R.id.avatar_bg_iv, "field 'ivAvatarBg'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'ivAvatar'", CircleImageView.class);
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.evaluate_layout, "field 'llEvaluate'", LinearLayout.class);
    target.rgLike = Utils.findRequiredViewAsType(source, R.id.rg_like, "field 'rgLike'", RadioGroup.class);
    target.flLike = Utils.findRequiredViewAsType(source, R.id.like_tag_layout, "field 'flLike'", FlexboxLayout.class);
    target.flDislike = Utils.findRequiredViewAsType(source, R.id.dislike_tag_layout, "field 'flDislike'", FlexboxLayout.class);
    target.llRevenue = Utils.findRequiredViewAsType(source, R.id.revenue_layout_tv, "field 'llRevenue'", LinearLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'tvNickname'", TextView.class);
    target.tvChatRevenueAmount = Utils.findRequiredViewAsType(source, R.id.chat_revenue_tv, "field 'tvChatRevenueAmount'", TextView.class);
    target.tvGiftRevenueAmount = Utils.findRequiredViewAsType(source, R.id.gift_revenue_tv, "field 'tvGiftRevenueAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'commitEvaluate'");
    view7f0900ed = view;
    // The debouncing listener keeps rapid repeated taps on confirm from each calling
    // commitEvaluate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitEvaluate();
      }
    });
  }

  @Override
  public void unbind() {
    CallEvaluateActivity target = this.target;
    // Guards against a second unbind; the target reference is cleared right after, so any later
    // call lands on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatarBg = null;
    target.titleBar = null;
    target.ivAvatar = null;
    target.llEvaluate = null;
    target.rgLike = null;
    target.flLike = null;
    target.flDislike = null;
    target.llRevenue = null;
    target.tvNickname = null;
    target.tvChatRevenueAmount = null;
    target.tvGiftRevenueAmount = null;

    // Detaching the listener drops the anonymous handler's reference to the activity.
    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
  }
}
