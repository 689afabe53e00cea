/*
 * Binds OnlineAnchorRecommendDialog's only view field, the RecyclerView, from the dialog window's
 * decor view through ButterKnife, and clears it on unbind; no click handlers are wired here.
 */
package com.sollevex.mom.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class OnlineAnchorRecommendDialog_ViewBinding implements Unbinder {
  private OnlineAnchorRecommendDialog target;

  public OnlineAnchorRecommendDialog_ViewBinding(OnlineAnchorRecommendDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineAnchorRecommendDialog_ViewBinding(OnlineAnchorRecommendDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnlineAnchorRecommendDialog target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
