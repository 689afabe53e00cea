/*
 * Connects the popup's picker field and two button fields to the views with matching ids, and
 * routes clicks on both buttons to onViewClicked. unbind reverses this by nulling the fields and
 * removing the click listeners, and it may run only once.
 */
package com.sollevex.mom.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;
import com.sollevex.mom.view.PickerView;

public class ForChatPricePopup_ViewBinding implements Unbinder {
  private ForChatPricePopup target;

  private View tvCancelView;
  private View tvOkView;

  public ForChatPricePopup_ViewBinding(ForChatPricePopup target) {
    // Uses the popup itself as the view that is searched for the ids.
    this(target, target);
  }

  public ForChatPricePopup_ViewBinding(final ForChatPricePopup target, View source) {
    this.target = target;

    target.pickerView = Utils.findRequiredViewAsType(source, R.id.picker_view, "field 'pickerView'", PickerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops a click that arrives too soon after another, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForChatPricePopup target = this.target;
    // Clearing target first makes a second unbind fail here, instead of touching the view
    // references that were already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerView = null;
    target.tvCancel = null;
    target.tvOk = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
