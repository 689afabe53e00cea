/*
 * Binds MyVoiceListFragment's card views and play button, and clears them in unbind. play_iv is
 * both the ivPlay field and the click target for play, so it is looked up once and then cast.
 */
package com.sollevex.mom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class MyVoiceListFragment_ViewBinding implements Unbinder {
  private MyVoiceListFragment target;

  /**
   * Keeps the play button so unbind can remove its listener.
   */
  private View view7f090107;

  public MyVoiceListFragment_ViewBinding(final MyVoiceListFragment target, View source) {
    this.target = target;

    View view;
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'rlContent'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_iv, "field 'ivPlay' and method 'play'");
    // castView checks that the view already found is an ImageView and fails with the quoted text
    // if it is not.
    target.ivPlay = Utils.castView(view, R.id.play_iv, "field 'ivPlay'", ImageView.class);
    view7f090107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
  }

  @Override
  public void unbind() {
    MyVoiceListFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.tvTitle = null;
    target.tvContent = null;
    // After this ivPlay is null, which the fragment's null checks before it sets the icon allow
    // for.
    target.ivPlay = null;

    view7f090107.setOnClickListener(null);
    view7f090107 = null;
  }
}
