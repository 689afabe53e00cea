/*
 * Binds DataAlbumFragment's recycler view and empty view by id at construction, failing if either
 * is missing. unbind nulls both and throws if the bindings were already cleared.
 */
package com.sollevex.mom.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevex.mom.R;
import com.sollevex.mom.view.EmptyView;

public class DataAlbumFragment_ViewBinding implements Unbinder {
  private DataAlbumFragment target;

  public DataAlbumFragment_ViewBinding(DataAlbumFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    DataAlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
