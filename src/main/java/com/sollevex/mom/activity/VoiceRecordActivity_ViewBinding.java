/*
 * Connects VoiceRecordActivity's layout to its fields and click handlers: the constructor looks up
 * each required view under the source view, casts it into the activity field and, for clickable
 * views, installs a debouncing listener that calls the activity method. The record icon and its
 * label both call voiceRecordOrPlay. Clickable views are kept in fields so unbind can remove their
 * listeners; unbind nulls every bound field and throws if it is called twice.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.sollevex.mom.R;
import com.sollevex.mom.view.CircleProgressBar;
import com.sollevex.mom.view.WaveView;

public class VoiceRecordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already cleared.
   */
  private VoiceRecordActivity target;

  /**
   * Kept only so unbind can detach the click listener; refresh and back have no activity field at
   * all.
   */
  private View viewRecordText;

  private View viewRecordIcon;

  private View viewCommit;

  private View viewRerecord;

  private View viewRefresh;

  private View viewBack;

  public VoiceRecordActivity_ViewBinding(VoiceRecordActivity activity) {
    // Uses the window's decor view as the root, so every id is searched for in the activity's
    // whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  public VoiceRecordActivity_ViewBinding(final VoiceRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the quoted field in the message.
    target.tvTagTitle = Utils.findRequiredViewAsType(source, R.id.tag_title_tv, "field 'tvTagTitle'", TextView.class);
    target.tvTagContent = Utils.findRequiredViewAsType(source, R.id.tag_content_tv, "field 'tvTagContent'", TextView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_box_layout, "field 'flexboxLayout'", FlexboxLayout.class);
    // The label is both a field and a click target, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.voice_record_tv, "field 'tvStartRecord' and method 'voiceRecordOrPlay'");
    target.tvStartRecord = Utils.castView(view, R.id.voice_record_tv, "field 'tvStartRecord'", TextView.class);
    viewRecordText = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession after one is
    // accepted, so a fast double tap does not run voiceRecordOrPlay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voiceRecordOrPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_record_iv, "field 'ivStartRecord' and method 'voiceRecordOrPlay'");
    target.ivStartRecord = Utils.castView(view, R.id.voice_record_iv, "field 'ivStartRecord'", ImageView.class);
    viewRecordIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voiceRecordOrPlay();
      }
    });
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    view = Utils.findRequiredView(source, R.id.voice_commit_tv, "field 'tvCommit' and method 'commitRecord'");
    target.tvCommit = Utils.castView(view, R.id.voice_commit_tv, "field 'tvCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_rerecord_tv, "field 'tvRerecod' and method 'reRecord'");
    target.tvRerecod = Utils.castView(view, R.id.voice_rerecord_tv, "field 'tvRerecod'", TextView.class);
    viewRerecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reRecord();
      }
    });
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'tvDuration'", TextView.class);
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'circleProgressBar'", CircleProgressBar.class);
    // Only a listener is needed here; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.refresh_tv, "method 'refresh'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    VoiceRecordActivity target = this.target;
    // A second unbind throws instead of failing later on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTagTitle = null;
    target.tvTagContent = null;
    target.flexboxLayout = null;
    target.tvStartRecord = null;
    target.ivStartRecord = null;
    target.waveView = null;
    target.tvCommit = null;
    target.tvRerecod = null;
    target.tvDuration = null;
    target.circleProgressBar = null;

    // Removing the listeners drops the views' references to the activity that those listeners
    // hold.
    viewRecordText.setOnClickListener(null);
    viewRecordText = null;
    viewRecordIcon.setOnClickListener(null);
    viewRecordIcon = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewRerecord.setOnClickListener(null);
    viewRerecord = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
