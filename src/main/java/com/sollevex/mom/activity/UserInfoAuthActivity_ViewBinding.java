/*
 * Connects the views of a UserInfoAuthActivity layout to the activity's fields and routes their
 * events to its methods, and unbind undoes all of it. The constructor looks up each view by id
 * under a root view and writes the found views into the target's fields. It attaches text watchers
 * to the signature and WeChat edit fields, and debounced click listeners to the next-step button
 * and six row layouts. Each view that gets a listener is also kept in a field here, so unbind can
 * detach that exact listener later. unbind works once; a second call throws because target has
 * already been cleared.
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

import com.google.android.flexbox.FlexboxLayout;
import com.sollevex.mom.R;

public class UserInfoAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value means the bindings are
   * already released, which unbind uses to reject a second call.
   */
  private UserInfoAuthActivity target;

  /**
   * Kept together with signatureEdtView so unbind can remove this same watcher instance; a new
   * TextWatcher object would not match and this one would stay attached.
   */
  private TextWatcher signatureEdtTextWatcher;

  private View signatureEdtView;

  private TextWatcher wechatEdtTextWatcher;

  private View wechatEdtView;

  private View nextStepView;

  private View nicknameLayoutView;

  private View heightLayoutView;

  private View weightLayoutView;

  private View constellationLayoutView;

  private View cityLayoutView;

  private View labelLayoutView;

  private View hobbyLayoutView;

  /**
   * Uses the window's decor view as the search root, so each id must exist somewhere in the
   * activity's whole window.
   */
  public UserInfoAuthActivity_ViewBinding(UserInfoAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing under source or the found view has the wrong type; the
   * quoted string only names the field or method in that error message.
   */
  public UserInfoAuthActivity_ViewBinding(final UserInfoAuthActivity target, View source) {
    this.target = target;

    View view;
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'tvNickname'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.height_tv, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'tvWeight'", TextView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.constellation_tv, "field 'tvConstellation'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'tvCity'", TextView.class);
    target.flProfileLabel = Utils.findRequiredViewAsType(source, R.id.profile_label_flexbox_layout, "field 'flProfileLabel'", FlexboxLayout.class);
    target.tvProfileTag = Utils.findRequiredViewAsType(source, R.id.profile_tag_tv, "field 'tvProfileTag'", TextView.class);
    target.flHobby = Utils.findRequiredViewAsType(source, R.id.hobby_flexbox_layout, "field 'flHobby'", FlexboxLayout.class);
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.hobby_tv, "field 'tvHobby'", TextView.class);
    // The raw View is fetched first because the same view both fills edtSignature and receives the
    // watcher.
    view = Utils.findRequiredView(source, R.id.signature_edt, "field 'edtSignature' and method 'onTextChanged'");
    target.edtSignature = Utils.castView(view, R.id.signature_edt, "field 'edtSignature'", EditText.class);
    signatureEdtView = view;
    // Only onTextChanged is forwarded; the other two callbacks do nothing. The WeChat field
    // forwards to the same target method, which gets the text but not which field changed.
    signatureEdtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(signatureEdtTextWatcher);
    target.tvSignatureInputNum = Utils.findRequiredViewAsType(source, R.id.signature_input_num_tv, "field 'tvSignatureInputNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wechat_edt, "field 'edtWechat' and method 'onTextChanged'");
    target.edtWechat = Utils.castView(view, R.id.wechat_edt, "field 'edtWechat'", EditText.class);
    wechatEdtView = view;
    wechatEdtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(wechatEdtTextWatcher);
    // The next-step button is both stored in a field and wired to nextStep; the debouncing
    // listener drops a repeat click that arrives too soon after the previous one.
    view = Utils.findRequiredView(source, R.id.next_step_tv, "field 'tvNextStep' and method 'nextStep'");
    target.tvNextStep = Utils.castView(view, R.id.next_step_tv, "field 'tvNextStep'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    // From here on, the row layouts are not fields of the activity; they are kept only in this
    // class so unbind can clear their click listeners.
    view = Utils.findRequiredView(source, R.id.nickname_layout, "method 'editNickname'");
    nicknameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editNickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.height_layout, "method 'selectHeight'");
    heightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_layout, "method 'selectWeight'");
    weightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.constellation_layout, "method 'selectConstellation'");
    constellationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectConstellation();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_layout, "method 'selectCity'");
    cityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_layout, "method 'selectLabel'");
    labelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.hobby_layout, "method 'setlectHobby'");
    hobbyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setlectHobby();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer holds references to the views
    // after unbinding.
    target.tvNickname = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvConstellation = null;
    target.tvCity = null;
    target.flProfileLabel = null;
    target.tvProfileTag = null;
    target.flHobby = null;
    target.tvHobby = null;
    target.edtSignature = null;
    target.tvSignatureInputNum = null;
    target.edtWechat = null;
    target.tvNextStep = null;

    ((TextView) signatureEdtView).removeTextChangedListener(signatureEdtTextWatcher);
    // The watcher was removed just above using the stored instance; only after that are both
    // references dropped.
    signatureEdtTextWatcher = null;
    signatureEdtView = null;
    ((TextView) wechatEdtView).removeTextChangedListener(wechatEdtTextWatcher);
    wechatEdtTextWatcher = null;
    wechatEdtView = null;
    // Passing null detaches the debounced listener, so a later click no longer calls back into the
    // activity.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    nicknameLayoutView.setOnClickListener(null);
    nicknameLayoutView = null;
    heightLayoutView.setOnClickListener(null);
    heightLayoutView = null;
    weightLayoutView.setOnClickListener(null);
    weightLayoutView = null;
    constellationLayoutView.setOnClickListener(null);
    constellationLayoutView = null;
    cityLayoutView.setOnClickListener(null);
    cityLayoutView = null;
    labelLayoutView.setOnClickListener(null);
    labelLayoutView = null;
    hobbyLayoutView.setOnClickListener(null);
    hobbyLayoutView = null;
  }
}
