/*
 * Fills AuthResultActivity's three text fields from views found under a root view, and routes
 * debounced clicks on the continue view to continueAuth; unbind reverses both.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class AuthResultActivity_ViewBinding implements Unbinder {
  private AuthResultActivity target;

  /**
   * This is the same view object as tvContinue, kept separately because unbind sets the activity's
   * field to null before it removes the listener.
   */
  private View continueTvView;

  public AuthResultActivity_ViewBinding(AuthResultActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Clicks on continue_tv call target.continueAuth(). findRequiredView throws if the view is
   * absent, and the debouncing listener drops rapid repeat clicks.
   */
  public AuthResultActivity_ViewBinding(final AuthResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'tvStatus'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_tv, "field 'tvContinue' and method 'continueAuth'");
    // The view is looked up once and then cast, so the field and the click listener share one
    // lookup; castView throws if the view is not a TextView.
    target.tvContinue = Utils.castView(view, R.id.continue_tv, "field 'tvContinue'", TextView.class);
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
    AuthResultActivity target = this.target;
    // A second unbind throws. Detaching the listener releases the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the activity from holding views after unbinding.
    target.tvStatus = null;
    target.tvRemark = null;
    target.tvContinue = null;

    continueTvView.setOnClickListener(null);
    continueTvView = null;
  }
}
