/*
 * Binds NearbyFrament's tab strip, pager and filter label, and sends taps on the filter label and
 * the search icon to filter and search. unbind clears the fields and both listeners, and throws if
 * run a second time.
 */
package com.sollevex.mom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NearbyFrament_ViewBinding implements Unbinder {
  private NearbyFrament target;

  /**
   * Filter label, kept so unbind can remove its listener.
   */
  private View view7f09022c;

  /**
   * Search icon. It has no field on the fragment and is bound only for its click.
   */
  private View view7f0902c0;

  public NearbyFrament_ViewBinding(final NearbyFrament target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // filter_tv is both the tvFilter field and the filter click target, so it is found once and
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.filter_tv, "field 'tvFilter' and method 'filter'");
    target.tvFilter = Utils.castView(view, R.id.filter_tv, "field 'tvFilter'", TextView.class);
    view7f09022c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    view7f0902c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    NearbyFrament target = this.target;
    // target is cleared before the fields, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.tvFilter = null;

    // Removing the listeners stops them from holding the fragment through the views.
    view7f09022c.setOnClickListener(null);
    view7f09022c = null;
    view7f0902c0.setOnClickListener(null);
    view7f0902c0 = null;
  }
}
