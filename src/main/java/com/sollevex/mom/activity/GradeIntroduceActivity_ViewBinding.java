/*
 * Connects GradeIntroduceActivity's rvGrade field to the view with id grade_rv, and clears it
 * again on unbind.
 */
package com.sollevex.mom.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class GradeIntroduceActivity_ViewBinding implements Unbinder {
  private GradeIntroduceActivity target;

  public GradeIntroduceActivity_ViewBinding(GradeIntroduceActivity target) {
    // Uses the window's decor view as the root for the search.
    this(target, target.getWindow().getDecorView());
  }

  public GradeIntroduceActivity_ViewBinding(GradeIntroduceActivity target, View source) {
    this.target = target;

    // Fails at once if grade_rv is missing or is not a RecyclerView.
    target.rvGrade = Utils.findRequiredViewAsType(source, R.id.grade_rv, "field 'rvGrade'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GradeIntroduceActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGrade = null;
  }
}
