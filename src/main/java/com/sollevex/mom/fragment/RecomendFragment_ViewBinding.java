/*
 * Binds the recommend fragment's list, progress bar and call button to its fields and sends clicks
 * on the call button to videoCall. unbind clears the fields and detaches the click listener.
 */
package com.sollevex.mom.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;
import com.sollevex.mom.view.CircleProgressBar;

public class RecomendFragment_ViewBinding implements Unbinder {
  private RecomendFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view7f0900c7;

  public RecomendFragment_ViewBinding(final RecomendFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'circleProgressBar'", CircleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.chat_layout, "field 'chatLayout' and method 'videoCall'");
    target.chatLayout = Utils.castView(view, R.id.chat_layout, "field 'chatLayout'", RelativeLayout.class);
    view7f0900c7 = view;
    // The debouncing listener suppresses clicks that follow each other in quick succession, so a
    // double tap does not send two call requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoCall();
      }
    });
  }

  @Override
  public void unbind() {
    RecomendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.circleProgressBar = null;
    target.chatLayout = null;

    // Removing the listener stops the view from holding a reference back to the fragment.
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
  }
}
