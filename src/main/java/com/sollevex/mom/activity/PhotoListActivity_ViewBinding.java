/*
 * Binds PhotoListActivity's title bar, photo grid and commit button from the activity's view tree,
 * and sends debounced taps on the commit button to uploadOrDeletePhoto. unbind clears those fields
 * and the listener, and throws if it is called a second time.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;
import com.sollevex.mom.view.TitleBar;

public class PhotoListActivity_ViewBinding implements Unbinder {
  private PhotoListActivity target;

  private View commitTvView;

  public PhotoListActivity_ViewBinding(PhotoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoListActivity_ViewBinding(final PhotoListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The commit view is both the tvCommit field and a click target, so it is found once, cast for
    // the field, and kept in commitTvView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'tvCommit' and method 'uploadOrDeletePhoto'");
    target.tvCommit = Utils.castView(view, R.id.commit_tv, "field 'tvCommit'", TextView.class);
    commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.uploadOrDeletePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoListActivity target = this.target;
    // A null target means bindings were already cleared, so repeating unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvCommit = null;

    commitTvView.setOnClickListener(null);
    commitTvView = null;
  }
}
