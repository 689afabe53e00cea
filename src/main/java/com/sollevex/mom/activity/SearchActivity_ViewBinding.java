/*
 * Finds SearchActivity's four views by id and wires the search and back buttons to its search()
 * and back() methods; unbind() clears all of it.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevex.mom.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind() can remove the click listener.
   */
  private View searchView;

  private View backView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the whole window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the error names
    // the field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'etSearch'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tvTips'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'search'");
    searchView = view;
    // The debouncing listener ignores repeat clicks until the main thread's next cycle, so a
    // double tap runs search() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvTips = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
