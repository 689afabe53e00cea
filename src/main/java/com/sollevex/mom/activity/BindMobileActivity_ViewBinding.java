/*
 * Looks up the four views of BindMobileActivity in a view tree, assigns them to its fields and
 * wires their events. Each EditText gets a TextWatcher that passes only onTextChanged on to the
 * activity's handler. The two TextViews get click listeners that call getVerifyCode and
 * bindMobile. unbind reverses all of this and works only once. The views and watchers are kept in
 * fields so that unbind can remove exactly the listener instances that were added.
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

public class BindMobileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private BindMobileActivity target;

  private View mobileEdtView;
  private TextWatcher mobileEdtTextWatcher;
  private View verifyCodeEdtView;
  private TextWatcher verifyCodeEdtTextWatcher;
  private View getVerifyCodeTvView;
  private View bindTvView;

  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // Uses the window's decor view as the search root, so the whole view tree of the activity is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when no view has this id, so a layout
    // without the field stops binding here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.mobile_edt, "field 'edtMobile' and method 'onTextChanged'");
    // castView checks that the view really is an EditText before it is stored in the activity's
    // field.
    target.edtMobile = Utils.castView(view, R.id.mobile_edt, "field 'edtMobile'", EditText.class);
    mobileEdtView = view;
    // Only onTextChanged is forwarded; the before and after callbacks are left empty, because the
    // activity handles only the TEXT_CHANGED callback.
    mobileEdtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(mobileEdtTextWatcher);
    // Same steps as for the phone field; both watchers call the same activity method, so an edit
    // to either field triggers the same button check.
    view = Utils.findRequiredView(source, R.id.verify_code_edt, "field 'edtVerifyCode' and method 'onTextChanged'");
    target.edtVerifyCode = Utils.castView(view, R.id.verify_code_edt, "field 'edtVerifyCode'", EditText.class);
    verifyCodeEdtView = view;
    verifyCodeEdtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(verifyCodeEdtTextWatcher);
    view = Utils.findRequiredView(source, R.id.get_verify_code_tv, "field 'tvGetVerifyCode' and method 'getVerifyCode'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.get_verify_code_tv, "field 'tvGetVerifyCode'", TextView.class);
    getVerifyCodeTvView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, which keeps a double tap from sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_tv, "field 'tvBind' and method 'bindMobile'");
    target.tvBind = Utils.castView(view, R.id.bind_tv, "field 'tvBind'", TextView.class);
    bindTvView = view;
    // Same debounced wiring for the bind button, so a quick double tap sends only one bind
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindMobile();
      }
    });
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    // A second unbind fails here instead of touching views whose references are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so any later call hits the check above.
    this.target = null;

    // Nulls the activity's view fields so that it no longer holds the views after unbinding.
    target.edtMobile = null;
    target.edtVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.tvBind = null;

    ((TextView) mobileEdtView).removeTextChangedListener(mobileEdtTextWatcher);
    mobileEdtTextWatcher = null;
    mobileEdtView = null;
    ((TextView) verifyCodeEdtView).removeTextChangedListener(verifyCodeEdtTextWatcher);
    verifyCodeEdtTextWatcher = null;
    verifyCodeEdtView = null;
    // Clearing the click listeners drops the anonymous listeners, and with them their reference to
    // the activity.
    getVerifyCodeTvView.setOnClickListener(null);
    getVerifyCodeTvView = null;
    bindTvView.setOnClickListener(null);
    bindTvView = null;
  }
}
