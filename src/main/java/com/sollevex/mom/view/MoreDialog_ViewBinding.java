/*
 * Wires MoreDialog's view fields and click handlers through ButterKnife: the constructor looks up
 * each required view, stores it on the dialog and attaches a DebouncingOnClickListener that
 * forwards to the matching dialog method. unbind reverses this once, clearing the dialog's fields
 * and detaching every listener.
 */
package com.sollevex.mom.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class MoreDialog_ViewBinding implements Unbinder {
  private MoreDialog target;

  private View addBlacklistClickView;
  private View reportClickView;
  private View closeClickView;
  private View shareClickView;

  public MoreDialog_ViewBinding(MoreDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public MoreDialog_ViewBinding(final MoreDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with the field and method names in the message;
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.add_blacklist_tv, "field 'addBlacklistTv' and method 'addBlacklist'");
    target.addBlacklistTv = Utils.castView(view, R.id.add_blacklist_tv, "field 'addBlacklistTv'", TextView.class);
    addBlacklistClickView = view;
    // The debouncing listener drops a rapid repeat click, so a quick double tap calls addBlacklist
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBlacklist();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_tv, "field 'reportTv' and method 'report'");
    target.reportTv = Utils.castView(view, R.id.report_tv, "field 'reportTv'", TextView.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_tv, "field 'closeTv' and method 'close'");
    target.closeTv = Utils.castView(view, R.id.close_tv, "field 'closeTv'", TextView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'share'");
    target.shareTv = Utils.castView(view, R.id.share_tv, "field 'shareTv'", TextView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // The divider is only stored and gets no click handler.
    target.shareDivider = Utils.findRequiredView(source, R.id.share_divider, "field 'shareDivider'");
  }

  @Override
  public void unbind() {
    MoreDialog target = this.target;
    // A second unbind throws, because the first call nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addBlacklistTv = null;
    target.reportTv = null;
    target.closeTv = null;
    target.shareTv = null;
    target.shareDivider = null;

    // Detaching the listeners stops later taps from calling into the dialog after its fields are
    // cleared.
    addBlacklistClickView.setOnClickListener(null);
    addBlacklistClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
