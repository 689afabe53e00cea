/*
 * Wires VerifyUploadActivity's layout to its fields and click handlers. The constructor looks up
 * each view by id under a root view, stores the typed views on the activity, and attaches
 * debounced click listeners that call nextStep, uploadVieo and uploadCover. The three clickable
 * views are kept in fields so unbind can detach their listeners later. unbind may run once after
 * construction; a second call throws.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class VerifyUploadActivity_ViewBinding implements Unbinder {
  private VerifyUploadActivity target;

  private View viewNextStep;

  private View viewUploadVideo;

  private View viewUploadCover;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content view must
   * already be set; otherwise the required lookups below throw.
   */
  public VerifyUploadActivity_ViewBinding(VerifyUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyUploadActivity_ViewBinding(final VerifyUploadActivity target, View source) {
    this.target = target;

    View view;
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.video_iv, "field 'ivVideo'", ImageView.class);
    target.ivVideoDelete = Utils.findRequiredViewAsType(source, R.id.video_delete_img, "field 'ivVideoDelete'", ImageView.class);
    target.tvVideoStatus = Utils.findRequiredViewAsType(source, R.id.video_status_tv, "field 'tvVideoStatus'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'ivCover'", ImageView.class);
    target.ivCoverDelete = Utils.findRequiredViewAsType(source, R.id.cover_delete_img, "field 'ivCoverDelete'", ImageView.class);
    target.tvCoverStatus = Utils.findRequiredViewAsType(source, R.id.cover_status_tv, "field 'tvCoverStatus'", TextView.class);
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.pic_gv, "field 'gvPhoto'", GridView.class);
    // next_step_tv is both a field and a click target, so it is found once as a plain View and
    // then cast, letting one lookup feed both bindings.
    view = Utils.findRequiredView(source, R.id.next_step_tv, "field 'nextStepTv' and method 'nextStep'");
    target.nextStepTv = Utils.castView(view, R.id.next_step_tv, "field 'nextStepTv'", TextView.class);
    viewNextStep = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, so a quick double tap calls nextStep only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_video_layout, "method 'uploadVieo'");
    viewUploadVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadVieo();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_cover_layout, "method 'uploadCover'");
    viewUploadCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadCover();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read locally and the field cleared first, so a repeated call fails fast with the
    // exception below.
    VerifyUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideo = null;
    target.ivVideoDelete = null;
    target.tvVideoStatus = null;
    target.ivCover = null;
    target.ivCoverDelete = null;
    target.tvCoverStatus = null;
    target.gvPhoto = null;
    target.nextStepTv = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // on to it after unbinding.
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewUploadVideo.setOnClickListener(null);
    viewUploadVideo = null;
    viewUploadCover.setOnClickListener(null);
    viewUploadCover = null;
  }
}
