/*
 * Looks up the phone and code inputs and the get-code view under a root view. It routes debounced
 * clicks on the get-code and next-step views to getVerifyCode and nextStep.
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
 * Binds MobileAuthActivity's views and listeners. unbind() undoes every registration made here.
 */
public class MobileAuthActivity_ViewBinding implements Unbinder {
  private MobileAuthActivity target;

  /**
   * Both are kept for unbind. The next-step view has no field in the activity, so this is its only
   * reference.
   */
  private View getVerifyCodeTvView;
  private View nextStepTvView;

  public MobileAuthActivity_ViewBinding(MobileAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MobileAuthActivity_ViewBinding(final MobileAuthActivity target, View source) {
    this.target = target;

    View view;
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.mobile_edt, "field 'edtMobile'", EditText.class);
    target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code_edt, "field 'edtVerifyCode'", EditText.class);
    // One lookup serves both the field and the click binding; the description names both in the
    // error thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.get_verify_code_tv, "field 'tvGetVerifyCode' and method 'getVerifyCode'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.get_verify_code_tv, "field 'tvGetVerifyCode'", TextView.class);
    getVerifyCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    // This view binds only a click method, so it is looked up without a cast and no field is set.
    view = Utils.findRequiredView(source, R.id.next_step_tv, "method 'nextStep'");
    nextStepTvView = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a fast double
    // tap sends one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  @Override
  public void unbind() {
    MobileAuthActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMobile = null;
    target.edtVerifyCode = null;
    target.tvGetVerifyCode = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    getVerifyCodeTvView.setOnClickListener(null);
    getVerifyCodeTvView = null;
    nextStepTvView.setOnClickListener(null);
    nextStepTvView = null;
  }
}
