/*
 * Binds VoiceReleaseSuccessActivity's title bar field and routes the find-more click to
 * findMoreVoice, using the window's decor view as the root by default. unbind clears the field and
 * the listener and throws if it is called again.
 */
package com.sollevex.mom.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;
import com.sollevex.mom.view.TitleBar;

public class VoiceReleaseSuccessActivity_ViewBinding implements Unbinder {
  private VoiceReleaseSuccessActivity target;

  private View viewFindMore;

  public VoiceReleaseSuccessActivity_ViewBinding(VoiceReleaseSuccessActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public VoiceReleaseSuccessActivity_ViewBinding(final VoiceReleaseSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Only the title bar is a field; the activity sets its right-text listener itself in initView.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.find_more_tv, "method 'findMoreVoice'");
    viewFindMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findMoreVoice();
      }
    });
  }

  @Override
  public void unbind() {
    VoiceReleaseSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // The find-more view is held only so that its listener can be detached here.
    viewFindMore.setOnClickListener(null);
    viewFindMore = null;
  }
}
