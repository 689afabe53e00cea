/*
 * Connects FavoriteListActivity's bound fields to the views with ids refreshLayout and
 * recycler_view, and clears them again on unbind.
 */
package com.sollevex.mom.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevex.mom.R;

public class FavoriteListActivity_ViewBinding implements Unbinder {
  private FavoriteListActivity target;

  public FavoriteListActivity_ViewBinding(FavoriteListActivity target) {
    // Searches from the activity window's decor view, so any view in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public FavoriteListActivity_ViewBinding(FavoriteListActivity target, View source) {
    this.target = target;

    // Fails at once if the view is missing or has another class; the quoted name labels that
    // error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FavoriteListActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
