/*
 * Binds the activity's annotated fields to views found by id under a root view and attaches a
 * debouncing click listener to the confirm view that calls commitInfo. unbind() reverses this by
 * clearing those fields and the listener, and it can run only once per binding.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class PerfectInfomationActivity_ViewBinding implements Unbinder {
    private PerfectInfomationActivity target;

    private View view7f0900ed;

    /**
     * Uses the window's decor view as the root for every id lookup.
     */
    public PerfectInfomationActivity_ViewBinding(PerfectInfomationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PerfectInfomationActivity_ViewBinding(final PerfectInfomationActivity target,
                                                 View source) {
        this.target = target;

        View view;
        target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
        target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
        target.tvFemale = Utils.findRequiredViewAsType(source, R.id.female_tv, "field 'tvFemale'", TextView.class);
        target.tvMale = Utils.findRequiredViewAsType(source, R.id.male_tv, "field 'tvMale'", TextView.class);
        // The confirm view is looked up once and serves as both the tvConfirm field and the click
        // target; keeping it in view7f0900ed lets unbind detach the listener later.
        view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'tvConfirm' and method 'commitInfo'");
        target.tvConfirm = Utils.castView(view, R.id.confirm_tv, "field 'tvConfirm'", TextView.class);
        view7f0900ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commitInfo();
            }
        });
    }

    @Override
    public void unbind() {
        PerfectInfomationActivity target = this.target;
        // `target` is set to null just below, so a second call throws here instead of clearing
        // fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rbFemale = null;
        target.rbMale = null;
        target.tvFemale = null;
        target.tvMale = null;
        target.tvConfirm = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view7f0900ed.setOnClickListener(null);
        view7f0900ed = null;
    }
}
