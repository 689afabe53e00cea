/*
 * Assigns the RecyclerView with the id recycler_view in the given view tree to BlacklistActivity's
 * field and clears it again on unbind. findRequiredViewAsType fails when the view is missing or
 * has the wrong type, and a second unbind throws IllegalStateException.
 */
package com.sollevex.mom.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class BlacklistActivity_ViewBinding implements Unbinder {
  private BlacklistActivity target;

  public BlacklistActivity_ViewBinding(BlacklistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlacklistActivity_ViewBinding(BlacklistActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlacklistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
