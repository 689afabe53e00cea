/*
 * Binds the call-record screen's recycler view and refresh layout to the activity's fields,
 * searching the window's decor view when no root is given. unbind nulls both fields and may run
 * only once.
 */
package com.sollevex.mom.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevex.mom.R;

public class CallRecordActivity_ViewBinding implements Unbinder {
  private CallRecordActivity target;

  public CallRecordActivity_ViewBinding(CallRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallRecordActivity_ViewBinding(CallRecordActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CallRecordActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
