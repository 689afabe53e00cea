/*
 * Butter Knife binder for SplashActivity: it assigns the login layout field and wires the
 * phone-login and WeChat-login views to mobileLogin and wechatLogin through debouncing click
 * listeners. unbind clears the field and both listeners.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept so unbind can remove the phone-login view's listener.
   */
  private View view7f090243;

  private View view7f09043e;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups start from the given root view; the one-argument constructor passes the activity's
   * decor view.
   */
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'llLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mobile_login_tv, "method 'mobileLogin'");
    view7f090243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobileLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login_tv, "method 'wechatLogin'");
    view7f09043e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLogin = null;

    view7f090243.setOnClickListener(null);
    view7f090243 = null;
    view7f09043e.setOnClickListener(null);
    view7f09043e = null;
  }
}
