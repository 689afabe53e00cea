/*
 * Binds the fragment's refresh layout and pager fields to views in its inflated layout and routes
 * clicks on the search and rank icons to search() and checkRank(). unbind clears those fields and
 * listeners, and a second unbind throws.
 */
package com.sollevex.mom.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevex.mom.R;
import com.sollevex.tiktok.VerticalViewPager;

public class VideoFrament_ViewBinding implements Unbinder {
  private VideoFrament target;

  /**
   * Clicked views are kept so unbind can remove their listeners.
   */
  private View view7f09031b;

  private View view7f0902d6;

  public VideoFrament_ViewBinding(final VideoFrament target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type raises an exception whose message includes the
    // description string.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", VerticalViewPager.class);
    view = Utils.findRequiredView(source, R.id.search_iv, "method 'search'");
    view7f09031b = view;
    // The debouncing listener ignores further clicks until the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_iv, "method 'checkRank'");
    view7f0902d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkRank();
      }
    });
  }

  @Override
  public void unbind() {
    VideoFrament target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of touching fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mViewPager = null;

    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
  }
}
