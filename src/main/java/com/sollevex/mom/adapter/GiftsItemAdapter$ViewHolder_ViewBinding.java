/*
 * Wires the four view fields of a gift grid item holder to the views with matching ids inside a
 * source view, and clears them on unbind. The constructor fills the fields, and unbind nulls them.
 * A second unbind throws, because the first one has already nulled the stored target.
 */
package com.sollevex.mom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class GiftsItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftsItemAdapter.ViewHolder target;

  public GiftsItemAdapter$ViewHolder_ViewBinding(GiftsItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws right away if the id is missing from source or the view is of another
    // type, so a layout change shows up here instead of as a later null.
    target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'bgLayout'", LinearLayout.class);
    target.imgGift = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'imgGift'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.gift_name_tv, "field 'tvGiftName'", TextView.class);
    target.tvGiftCoin = Utils.findRequiredViewAsType(source, R.id.gift_price_tv, "field 'tvGiftCoin'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftsItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgLayout = null;
    target.imgGift = null;
    target.tvGiftName = null;
    target.tvGiftCoin = null;
  }
}
