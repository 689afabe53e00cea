/*
 * Butter Knife binding for NicknameEditActivity. It looks up the title bar, text field and counter
 * in the given root, and attaches a TextWatcher to the text field that forwards each change to the
 * activity's onTextChanged. unbind nulls the fields, removes that watcher and rejects a second
 * call. The one-argument form searches the window decor view.
 */
package com.sollevex.mom.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevex.mom.R;
import com.sollevex.mom.view.TitleBar;

public class NicknameEditActivity_ViewBinding implements Unbinder {
  private NicknameEditActivity target;

  private View editTextView;

  /**
   * Kept so unbind can remove exactly this watcher from the field.
   */
  private TextWatcher editTextWatcher;

  public NicknameEditActivity_ViewBinding(NicknameEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NicknameEditActivity_ViewBinding(final NicknameEditActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // One lookup serves both the field and the listener, and castView then checks that it is an
    // EditText.
    view = Utils.findRequiredView(source, R.id.edit_text, "field 'edtNickName' and method 'onTextChanged'");
    target.edtNickName = Utils.castView(view, R.id.edit_text, "field 'edtNickName'", EditText.class);
    editTextView = view;
    // Only the during-change callback is forwarded; the before and after callbacks do nothing.
    editTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editTextWatcher);
    target.tvInputNum = Utils.findRequiredViewAsType(source, R.id.input_num_tv, "field 'tvInputNum'", TextView.class);
  }

  @Override
  public void unbind() {
    NicknameEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releases the activity first so a repeat call hits the check above.
    this.target = null;

    target.titleBar = null;
    target.edtNickName = null;
    target.tvInputNum = null;

    ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
    // Watcher and view are dropped after the field is detached, so neither keeps the activity
    // reachable.
    editTextWatcher = null;
    editTextView = null;
  }
}
