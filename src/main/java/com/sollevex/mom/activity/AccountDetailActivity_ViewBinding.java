/*
 * Connects AccountDetailActivity's three bound view fields to views found by id under a root view,
 * and sets them back to null on unbind.
 */
package com.sollevex.mom.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevex.mom.R;
import com.sollevex.mom.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AccountDetailActivity_ViewBinding implements Unbinder {
  private AccountDetailActivity target;

  public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AccountDetailActivity_ViewBinding(AccountDetailActivity target, View source) {
    this.target = target;

    // Throws an exception if the id is missing or the view has another type; the quoted text names
    // the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AccountDetailActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
