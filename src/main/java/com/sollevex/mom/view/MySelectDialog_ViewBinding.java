/*
 * Binds MySelectDialog through ButterKnife: the wheel is stored on the dialog, while the cancel
 * and submit buttons are looked up only to get debounced click listeners that call cancel and
 * submitSelect. unbind can run only once and clears the wheel field and both listeners.
 */
package com.sollevex.mom.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.sollevex.mom.R;

public class MySelectDialog_ViewBinding implements Unbinder {
  private MySelectDialog target;

  private View btnCancelView;
  private View btnSubmitView;

  public MySelectDialog_ViewBinding(MySelectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySelectDialog_ViewBinding(final MySelectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a WheelView.
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelView'", WheelView.class);
    // The button gets no field on the dialog; the view is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancel'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'submitSelect'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitSelect();
      }
    });
  }

  @Override
  public void unbind() {
    MySelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelView = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
