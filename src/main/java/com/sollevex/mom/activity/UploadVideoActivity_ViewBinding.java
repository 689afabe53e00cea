/*
 * Connects UploadVideoActivity's annotated fields and handlers to views under a root view. Each
 * required view is looked up, cast, and stored on the activity. Edits in the text field call
 * onTextChanged, taps on the add area call selectVideo, and taps on the upload button call
 * uploadVideo. Views that carry listeners are kept in fields so unbind can detach exactly those
 * listeners.
 */
package com.sollevex.mom.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;
import com.sollevex.mom.view.CircleImageView;

public class UploadVideoActivity_ViewBinding implements Unbinder {
  private UploadVideoActivity target;

  private View view2131296575;

  private TextWatcher view2131296575TextWatcher;

  private View view2131297288;

  private View view2131297268;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public UploadVideoActivity_ViewBinding(UploadVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadVideoActivity_ViewBinding(final UploadVideoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, using the text that names the field and the method.
    view = Utils.findRequiredView(source, R.id.edit_text, "field 'editText' and method 'onTextChanged'");
    target.editText = Utils.castView(view, R.id.edit_text, "field 'editText'", EditText.class);
    view2131296575 = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks do nothing.
    view2131296575TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296575TextWatcher);
    target.inputNumTv = Utils.findRequiredViewAsType(source, R.id.input_num_tv, "field 'inputNumTv'", TextView.class);
    target.videoCoverIv = Utils.findRequiredViewAsType(source, R.id.video_cover_iv, "field 'videoCoverIv'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.video_add_layout, "field 'videoAddLayout' and method 'selectVideo'");
    target.videoAddLayout = Utils.castView(view, R.id.video_add_layout, "field 'videoAddLayout'", RelativeLayout.class);
    view2131297288 = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap opens the gallery
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_tv, "field 'uploadTv' and method 'uploadVideo'");
    target.uploadTv = Utils.castView(view, R.id.upload_tv, "field 'uploadTv'", TextView.class);
    view2131297268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.uploadVideo();
      }
    });
  }

  @Override
  public void unbind() {
    UploadVideoActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.inputNumTv = null;
    target.videoCoverIv = null;
    target.videoAddLayout = null;
    target.uploadTv = null;

    ((TextView) view2131296575).removeTextChangedListener(view2131296575TextWatcher);
    view2131296575TextWatcher = null;
    view2131296575 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297268.setOnClickListener(null);
    view2131297268 = null;
  }
}
