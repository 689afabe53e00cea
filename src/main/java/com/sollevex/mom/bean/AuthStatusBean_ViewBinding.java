package com.sollevex.mom.bean;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class AuthStatusBean_ViewBinding implements Unbinder {
  private AuthStatusBean target;

  private View continueTvView;

  /**
   * Clicks on continue_tv call target.continueAuth(). findRequiredView throws if the view is
   * absent, and the debouncing listener drops rapid repeat clicks.
   */
  public AuthStatusBean_ViewBinding(final AuthStatusBean target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.continue_tv, "method 'continueAuth'");
    continueTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continueAuth();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Detaching the listener releases the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    continueTvView.setOnClickListener(null);
    continueTvView = null;
  }
}
