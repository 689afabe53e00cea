/*
 * Connects WithdrawApplyActivity's five field views and six click targets by id under a root view,
 * and undoes both on unbind. The one-argument constructor uses the activity's window decor view as
 * root. A lookup throws if a view is missing or, for fields, of the wrong type. Each click target
 * is kept in its own field so unbind can detach its listener, and the label and the tips icon both
 * route to showTipsDialog. unbind works once; a second call throws.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class WithdrawApplyActivity_ViewBinding implements Unbinder {
  private WithdrawApplyActivity target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View bindAliAccountTv;

  private View withdrawAllTv;

  private View withdrawTv;

  private View withdrawLabelTv;

  private View withdDrawTipsIv;

  private View withdrawRuleTv;

  public WithdrawApplyActivity_ViewBinding(WithdrawApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawApplyActivity_ViewBinding(final WithdrawApplyActivity target, View source) {
    this.target = target;

    View view;
    target.edtSum = Utils.findRequiredViewAsType(source, R.id.sum_edt, "field 'edtSum'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'edtName'", EditText.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'edtAccount'", EditText.class);
    target.tvAmountTips = Utils.findRequiredViewAsType(source, R.id.amount_tips_tv, "field 'tvAmountTips'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bind_ali_account_tv, "method 'bindAliAccount'");
    bindAliAccountTv = view;
    // A debouncing listener drops further clicks on any debounced view until the main thread has
    // run the re-enable posted after the first. A fast double tap therefore reaches the activity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindAliAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_all_tv, "method 'withdrawAll'");
    withdrawAllTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_tv, "method 'withdraw'");
    withdrawTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_label_tv, "method 'showTipsDialog'");
    withdrawLabelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTipsDialog();
      }
    });
    // A second view bound to the same handler as the label above.
    view = Utils.findRequiredView(source, R.id.withd_draw_tips_iv, "method 'showTipsDialog'");
    withdDrawTipsIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTipsDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_rule_tv, "method 'showRulesDialog'");
    withdrawRuleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRulesDialog();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast instead of repeating the
    // cleanup.
    this.target = null;

    target.edtSum = null;
    target.edtName = null;
    target.edtAccount = null;
    target.tvAmountTips = null;
    target.radioGroup = null;

    // Detaching the listeners removes the views' references to the activity held through them.
    bindAliAccountTv.setOnClickListener(null);
    bindAliAccountTv = null;
    withdrawAllTv.setOnClickListener(null);
    withdrawAllTv = null;
    withdrawTv.setOnClickListener(null);
    withdrawTv = null;
    withdrawLabelTv.setOnClickListener(null);
    withdrawLabelTv = null;
    withdDrawTipsIv.setOnClickListener(null);
    withdDrawTipsIv = null;
    withdrawRuleTv.setOnClickListener(null);
    withdrawRuleTv = null;
  }
}
