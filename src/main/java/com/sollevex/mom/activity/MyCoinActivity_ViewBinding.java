/*
 * Connects MyCoinActivity's title bar, balance text, share view, payment-type group and package
 * list to views found under a root view. It sends debounced clicks on the share and
 * recharge-protocol views to share and showRechargeProtocol.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;
import com.sollevex.mom.view.TitleBar;

public class MyCoinActivity_ViewBinding implements Unbinder {
  private MyCoinActivity target;

  /**
   * Kept so unbind can remove this view's listener after the activity's tvShare field is set to
   * null.
   */
  private View shareView;

  /**
   * The protocol view has no field in the activity, so this is the only reference unbind can use
   * to detach its listener.
   */
  private View rechargeProtocolView;

  public MyCoinActivity_ViewBinding(MyCoinActivity target) {
    // Searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyCoinActivity_ViewBinding(final MyCoinActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvCoinAmount = Utils.findRequiredViewAsType(source, R.id.coin_amount_tv, "field 'tvCoinAmount'", TextView.class);
    // One lookup serves both the field and the click binding; castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'tvShare' and method 'share'");
    target.tvShare = Utils.castView(view, R.id.share_tv, "field 'tvShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // Each of these lookups throws if the id is missing or the view has another type.
    target.rgPayType = Utils.findRequiredViewAsType(source, R.id.pay_type_rg, "field 'rgPayType'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.charge_package_rv, "field 'recyclerView'", RecyclerView.class);
    // Bound only for its click method, so there is no cast and no field assignment.
    view = Utils.findRequiredView(source, R.id.recharge_protocol_tv, "method 'showRechargeProtocol'");
    rechargeProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRechargeProtocol();
      }
    });
  }

  @Override
  public void unbind() {
    MyCoinActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCoinAmount = null;
    target.tvShare = null;
    target.rgPayType = null;
    target.recyclerView = null;

    // Removing both listeners drops the anonymous classes' hold on the activity.
    shareView.setOnClickListener(null);
    shareView = null;
    rechargeProtocolView.setOnClickListener(null);
    rechargeProtocolView = null;
  }
}
