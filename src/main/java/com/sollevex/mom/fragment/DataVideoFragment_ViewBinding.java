/*
 * Fills DataVideoFragment's recyclerView field from a view tree for ButterKnife, and clears it
 * again on unbind, which may run only once.
 */
package com.sollevex.mom.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class DataVideoFragment_ViewBinding implements Unbinder {
  private DataVideoFragment target;

  public DataVideoFragment_ViewBinding(DataVideoFragment target, View source) {
    this.target = target;

    // Throws if R.id.recycler_view is missing or is not a RecyclerView; the quoted text names the
    // field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DataVideoFragment target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
