/*
 * Wires HobbySelectActivity's views: finds the tag flexbox and confirm text view in the given root
 * and routes confirm clicks to submitHobby through a debouncing listener. unbind clears both
 * fields and the click listener so the activity is no longer referenced.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.sollevex.mom.R;

public class HobbySelectActivity_ViewBinding implements Unbinder {
  private HobbySelectActivity target;

  /**
   * Kept so unbind can remove the click listener from the confirm view.
   */
  private View view7f0900ed;

  public HobbySelectActivity_ViewBinding(HobbySelectActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public HobbySelectActivity_ViewBinding(final HobbySelectActivity target, View source) {
    this.target = target;

    View view;
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'flexboxLayout'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'tvConfirm' and method 'submitHobby'");
    target.tvConfirm = Utils.castView(view, R.id.confirm_tv, "field 'tvConfirm'", TextView.class);
    view7f0900ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitHobby();
      }
    });
  }

  @Override
  public void unbind() {
    HobbySelectActivity target = this.target;
    // A second unbind fails fast rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flexboxLayout = null;
    target.tvConfirm = null;

    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
  }
}
