/*
 * Binds the fragment's recycler view field and routes clicks on the my-voice text view to
 * checkMyVoice through a debouncing listener. unbind clears both and can run only once.
 */
package com.sollevex.mom.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class VoiceFrament_ViewBinding implements Unbinder {
  private VoiceFrament target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View myVoiceView;

  public VoiceFrament_ViewBinding(final VoiceFrament target, View source) {
    this.target = target;

    View view;
    target.rvVoice = Utils.findRequiredViewAsType(source, R.id.voice_rv, "field 'rvVoice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.my_voice_tv, "method 'checkMyVoice'");
    myVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkMyVoice();
      }
    });
  }

  @Override
  public void unbind() {
    VoiceFrament target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVoice = null;

    myVoiceView.setOnClickListener(null);
    myVoiceView = null;
  }
}
