/*
 * Finds MobileLoginActivity's phone input and get-code view under a root view, and sends debounced
 * clicks on the get-code view to getVerifyCode.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

/**
 * Binds MobileLoginActivity's views and listeners. unbind() undoes every registration made here.
 */
public class MobileLoginActivity_ViewBinding implements Unbinder {
  private MobileLoginActivity target;

  /**
   * This is the same view as tvGetVerifyCode, kept so unbind can remove its listener after the
   * activity field is set to null.
   */
  private View getVerifyCodeTvView;

  public MobileLoginActivity_ViewBinding(MobileLoginActivity target) {
    // Searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MobileLoginActivity_ViewBinding(final MobileLoginActivity target, View source) {
    this.target = target;

    View view;
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.mobile_edt, "field 'edtMobile'", EditText.class);
    // The lookup throws, naming both the field and the method, if the id is missing; castView then
    // requires a TextView.
    view = Utils.findRequiredView(source, R.id.get_verify_code_tv, "field 'tvGetVerifyCode' and method 'getVerifyCode'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.get_verify_code_tv, "field 'tvGetVerifyCode'", TextView.class);
    getVerifyCodeTvView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
  }

  @Override
  public void unbind() {
    MobileLoginActivity target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMobile = null;
    target.tvGetVerifyCode = null;

    getVerifyCodeTvView.setOnClickListener(null);
    getVerifyCodeTvView = null;
  }
}
