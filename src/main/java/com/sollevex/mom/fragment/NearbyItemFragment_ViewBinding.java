/*
 * Fills NearbyItemFragment's view fields from the root view and connects the greet layout's clicks
 * to greet(). unbind() clears them and detaches the click listener.
 */
package com.sollevex.mom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevex.mom.R;
import com.sollevex.mom.view.GreetView;

public class NearbyItemFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private NearbyItemFragment target;

  /**
   * Keeps the greet layout so unbind can remove its click listener.
   */
  private View view7f090192;

  public NearbyItemFragment_ViewBinding(final NearbyItemFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // A single lookup serves both the field and the click handler, which is why the message names
    // both.
    view = Utils.findRequiredView(source, R.id.greet_layout, "field 'rlGreet' and method 'greet'");
    target.rlGreet = Utils.castView(view, R.id.greet_layout, "field 'rlGreet'", RelativeLayout.class);
    view7f090192 = view;
    // The debouncing listener forwards clicks to greet().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.greet();
      }
    });
    target.greetView = Utils.findRequiredViewAsType(source, R.id.greet_view, "field 'greetView'", GreetView.class);
    target.ivGreet = Utils.findRequiredViewAsType(source, R.id.greet_iv, "field 'ivGreet'", ImageView.class);
    target.tvGreet = Utils.findRequiredViewAsType(source, R.id.greet_tv, "field 'tvGreet'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.rlGreet = null;
    target.greetView = null;
    target.ivGreet = null;
    target.tvGreet = null;

    // The listener is removed so the view no longer calls back into the fragment.
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
  }
}
