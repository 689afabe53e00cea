/*
 * Butter Knife view binding for MyGradeActivity. The constructor looks up each annotated view in
 * the given root and assigns it to the activity's matching field, and unbind clears those fields
 * again. The one-argument constructor uses the window's decor view as root, so it needs the
 * activity's content view to be set already.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevex.mom.R;
import com.sollevex.mom.view.RoundProgressBar;
import com.sollevex.mom.view.TitleBar;

public class MyGradeActivity_ViewBinding implements Unbinder {
  private MyGradeActivity target;

  public MyGradeActivity_ViewBinding(MyGradeActivity target) {
    // Searches the whole window, so every id below must exist in the layout the activity has
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public MyGradeActivity_ViewBinding(MyGradeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type;
    // it fails on the first bad one.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvCurrentGrade = Utils.findRequiredViewAsType(source, R.id.current_grade_tv, "field 'tvCurrentGrade'", TextView.class);
    target.ivCurrentGrade = Utils.findRequiredViewAsType(source, R.id.current_grade_iv, "field 'ivCurrentGrade'", ImageView.class);
    target.tvGradePopup = Utils.findRequiredViewAsType(source, R.id.grade_popup_tv, "field 'tvGradePopup'", TextView.class);
    target.pbGrade = Utils.findRequiredViewAsType(source, R.id.grade_progress_bar, "field 'pbGrade'", ProgressBar.class);
    target.ivNextGrade = Utils.findRequiredViewAsType(source, R.id.next_grade_iv, "field 'ivNextGrade'", ImageView.class);
    target.rpbFarFromNextGrade = Utils.findRequiredViewAsType(source, R.id.far_from_next_grade_pb, "field 'rpbFarFromNextGrade'", RoundProgressBar.class);
    target.tvFarFromNextGrade = Utils.findRequiredViewAsType(source, R.id.far_from_next_grade_tv, "field 'tvFarFromNextGrade'", TextView.class);
  }

  @Override
  public void unbind() {
    MyGradeActivity target = this.target;
    // A second unbind call throws instead of passing silently, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.titleBar = null;
    target.tvCurrentGrade = null;
    target.ivCurrentGrade = null;
    target.tvGradePopup = null;
    target.pbGrade = null;
    target.ivNextGrade = null;
    target.rpbFarFromNextGrade = null;
    target.tvFarFromNextGrade = null;
  }
}
