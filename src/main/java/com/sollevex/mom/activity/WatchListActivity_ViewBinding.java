/*
 * Binds WatchListActivity's refresh layout and list fields to views found by id under a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity's window decor
 * view as that root. The lookup throws if a view is missing or of the wrong type. unbind may run
 * once; a second call throws because the target is already cleared.
 */
package com.sollevex.mom.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevex.mom.R;

public class WatchListActivity_ViewBinding implements Unbinder {
  private WatchListActivity target;

  public WatchListActivity_ViewBinding(WatchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WatchListActivity_ViewBinding(WatchListActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WatchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
