/*
 * Butter Knife binding for ForChatListFragment. The constructor finds the refresh layout and the
 * recycler view in the inflated root and assigns them to the fragment's fields; unbind clears them
 * again.
 */
package com.sollevex.mom.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevex.mom.R;

public class ForChatListFragment_ViewBinding implements Unbinder {
  private ForChatListFragment target;

  public ForChatListFragment_ViewBinding(ForChatListFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ForChatListFragment target = this.target;
    // unbind may run only once, because the first call nulls target and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
