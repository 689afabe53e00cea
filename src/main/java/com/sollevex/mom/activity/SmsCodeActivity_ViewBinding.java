/*
 * Butter Knife binder for SmsCodeActivity: it looks up the required views by id, assigns them to
 * the activity's fields, and wires the resend and back views to sendSmsCode and back through
 * debouncing click listeners. unbind reverses this by nulling the fields and detaching both
 * listeners.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;
import com.sollevex.mom.view.SmsCodeView;

public class SmsCodeActivity_ViewBinding implements Unbinder {
  private SmsCodeActivity target;

  /**
   * Kept so unbind can detach the back view's listener.
   */
  private View view7f090078;

  private View view7f0902ee;

  public SmsCodeActivity_ViewBinding(SmsCodeActivity target) {
    // The activity's decor view is used as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SmsCodeActivity_ViewBinding(final SmsCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tvTips'", TextView.class);
    target.tvCountDownSeconds = Utils.findRequiredViewAsType(source, R.id.countdown_time_tv, "field 'tvCountDownSeconds'", TextView.class);
    // A single lookup serves both the tvResend field and the click binding to sendSmsCode.
    view = Utils.findRequiredView(source, R.id.resend_tv, "field 'tvResend' and method 'sendSmsCode'");
    target.tvResend = Utils.castView(view, R.id.resend_tv, "field 'tvResend'", TextView.class);
    view7f0902ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSmsCode();
      }
    });
    target.smsCodeView = Utils.findRequiredViewAsType(source, R.id.sms_code_view, "field 'smsCodeView'", SmsCodeView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
    view7f090078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SmsCodeActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvCountDownSeconds = null;
    target.tvResend = null;
    target.smsCodeView = null;

    view7f0902ee.setOnClickListener(null);
    view7f0902ee = null;
    view7f090078.setOnClickListener(null);
    view7f090078 = null;
  }
}
