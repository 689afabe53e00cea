/*
 * Connects ProfileTagSelectActivity's view fields to the views in its layout and routes confirm
 * clicks to submitHobby; unbind reverses both.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.sollevex.mom.R;

public class ProfileTagSelectActivity_ViewBinding implements Unbinder {
  private ProfileTagSelectActivity target;

  /**
   * Kept so unbind can detach the click listener from the confirm view.
   */
  private View view7f0900ed;

  public ProfileTagSelectActivity_ViewBinding(ProfileTagSelectActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileTagSelectActivity_ViewBinding(final ProfileTagSelectActivity target, View source) {
    this.target = target;

    View view;
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'flexboxLayout'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'tvConfirm' and method 'submitHobby'");
    target.tvConfirm = Utils.castView(view, R.id.confirm_tv, "field 'tvConfirm'", TextView.class);
    view7f0900ed = view;
    // The debouncing listener ignores clicks until it re-enables itself, so a double tap does not
    // run submitHobby twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitHobby();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileTagSelectActivity target = this.target;
    // Clearing target first makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flexboxLayout = null;
    target.tvConfirm = null;

    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
  }
}
