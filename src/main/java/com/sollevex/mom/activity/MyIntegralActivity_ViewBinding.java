/*
 * Butter Knife binding for MyIntegralActivity. It assigns the four annotated view fields from the
 * given root and wires the withdraw button to call applyWithdraw through a debouncing click
 * listener. The single-argument constructor uses the window decor view as root. unbind clears the
 * fields, detaches the click listener and throws if called twice.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;
import com.sollevex.mom.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyIntegralActivity_ViewBinding implements Unbinder {
  private MyIntegralActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View applyWithdrawView;

  public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvIntegralAmount = Utils.findRequiredViewAsType(source, R.id.integral_amount_tv, "field 'tvIntegralAmount'", TextView.class);
    // Looked up without a type cast because only the click is needed, not a field.
    view = Utils.findRequiredView(source, R.id.apply_withdraw, "method 'applyWithdraw'");
    applyWithdrawView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap opens the withdrawal form once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyWithdraw();
      }
    });
  }

  @Override
  public void unbind() {
    MyIntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.tvIntegralAmount = null;

    // Removing the listener drops the activity reference it holds through the captured target.
    applyWithdrawView.setOnClickListener(null);
    applyWithdrawView = null;
  }
}
