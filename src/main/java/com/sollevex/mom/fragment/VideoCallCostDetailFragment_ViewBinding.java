/*
 * Gives VideoCallCostDetailFragment its recyclerView field from the inflated layout and takes it
 * away on unbind; the binding keeps the fragment only between those two calls.
 */
package com.sollevex.mom.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class VideoCallCostDetailFragment_ViewBinding implements Unbinder {
  private VideoCallCostDetailFragment target;

  public VideoCallCostDetailFragment_ViewBinding(VideoCallCostDetailFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or holds some other view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoCallCostDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above.
    this.target = null;

    // The fragment must not touch recyclerView after this.
    target.recyclerView = null;
  }
}
