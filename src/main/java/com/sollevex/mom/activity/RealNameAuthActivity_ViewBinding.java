/*
 * Binds RealNameAuthActivity's two text fields, submit button and photo view to layout views. Each
 * text field gets a TextWatcher that forwards only onTextChanged, so typing in either field runs
 * the same activity handler. The submit and photo views get debounced click listeners that call
 * submit and uploadIdcardByHand. View and watcher references are kept so unbind can null the
 * activity's fields and then detach exactly what was attached.
 */
package com.sollevex.mom.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;
import com.sollevex.mom.view.CircleImageView;

public class RealNameAuthActivity_ViewBinding implements Unbinder {
  private RealNameAuthActivity target;

  /**
   * Name field, kept with its watcher so unbind removes that same watcher instance.
   */
  private View view7f090256;

  private TextWatcher view7f090256TextWatcher;

  /**
   * ID card field, paired with its watcher like the name field.
   */
  private View view7f0901cb;

  private TextWatcher view7f0901cbTextWatcher;

  private View view7f090361;

  private View view7f0901ce;

  public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.name_edt, "field 'edtName' and method 'onTextChanged'");
    target.edtName = Utils.castView(view, R.id.name_edt, "field 'edtName'", EditText.class);
    view7f090256 = view;
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    view7f090256TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090256TextWatcher);
    // The local view is reused for each lookup, so each reference is saved to its field before the
    // next lookup.
    view = Utils.findRequiredView(source, R.id.id_card_num_edt, "field 'edtIdCard' and method 'onTextChanged'");
    target.edtIdCard = Utils.castView(view, R.id.id_card_num_edt, "field 'edtIdCard'", EditText.class);
    view7f0901cb = view;
    view7f0901cbTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0901cbTextWatcher);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'tvSubmmit' and method 'submit'");
    target.tvSubmmit = Utils.castView(view, R.id.submit_tv, "field 'tvSubmmit'", TextView.class);
    view7f090361 = view;
    // Debounced so a double tap on submit does not send the verification twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.idcard_by_hand_iv, "field 'ivIdCardByHand' and method 'uploadIdcardByHand'");
    target.ivIdCardByHand = Utils.castView(view, R.id.idcard_by_hand_iv, "field 'ivIdCardByHand'", CircleImageView.class);
    view7f0901ce = view;
    // Debounced so rapid taps do not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadIdcardByHand();
      }
    });
  }

  @Override
  public void unbind() {
    RealNameAuthActivity target = this.target;
    // Clearing target before the rest makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtIdCard = null;
    target.tvSubmmit = null;
    // The watchers are removed using the stored instances, since removeTextChangedListener only
    // removes the same object that was added.
    target.ivIdCardByHand = null;

    ((TextView) view7f090256).removeTextChangedListener(view7f090256TextWatcher);
    view7f090256TextWatcher = null;
    view7f090256 = null;
    ((TextView) view7f0901cb).removeTextChangedListener(view7f0901cbTextWatcher);
    view7f0901cbTextWatcher = null;
    view7f0901cb = null;
    // Click listeners are detached by setting them to null.
    view7f090361.setOnClickListener(null);
    view7f090361 = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
  }
}
