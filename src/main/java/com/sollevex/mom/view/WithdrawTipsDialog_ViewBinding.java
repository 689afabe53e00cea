/*
 * Generated ButterKnife binding that locates known_tv under the window's decor view or a supplied
 * root and routes its debounced click to close. unbind removes the listener and drops both
 * references, and calling it again throws IllegalStateException.
 */
package com.sollevex.mom.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class WithdrawTipsDialog_ViewBinding implements Unbinder {
  private WithdrawTipsDialog target;

  private View knownTv;

  public WithdrawTipsDialog_ViewBinding(WithdrawTipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawTipsDialog_ViewBinding(final WithdrawTipsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.known_tv, "method 'close'");
    knownTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener means the view no longer keeps the dialog reachable through the
    // anonymous class.
    knownTv.setOnClickListener(null);
    knownTv = null;
  }
}
