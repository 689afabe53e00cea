/*
 * Generated ButterKnife binding that finds known_tv in the dialog's decor view or a given root and
 * makes its debounced click call close. unbind detaches that listener and clears the stored
 * references, and a second call throws IllegalStateException.
 */
package com.sollevex.mom.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class WithdrawRulesDialog_ViewBinding implements Unbinder {
  private WithdrawRulesDialog target;

  private View knownTv;

  public WithdrawRulesDialog_ViewBinding(WithdrawRulesDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawRulesDialog_ViewBinding(final WithdrawRulesDialog target, View source) {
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

    // Removing the listener stops the view from holding the dialog through the anonymous class.
    knownTv.setOnClickListener(null);
    knownTv = null;
  }
}
