/*
 * Connects BindAliAccountActivity's account, name and tip text fields to views found by id under a
 * root view, and sets them back to null on unbind.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class BindAliAccountActivity_ViewBinding implements Unbinder {
  private BindAliAccountActivity target;

  public BindAliAccountActivity_ViewBinding(BindAliAccountActivity target) {
    // The one-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BindAliAccountActivity_ViewBinding(BindAliAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'tvAccount'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.real_name_tv, "field 'tvRealName'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    BindAliAccountActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.tvRealName = null;
    target.tvTips = null;
  }
}
