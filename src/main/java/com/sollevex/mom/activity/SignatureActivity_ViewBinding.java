/*
 * Binds SignatureActivity's title bar, editor and counter to its fields, and forwards the editor's
 * text changes to the activity's onTextChanged. The constructor looks up each view by id under a
 * root view; the one-argument form uses the activity window's decor view as that root. The watcher
 * it adds is kept so unbind can remove exactly that instance. unbind nulls the fields and removes
 * the watcher, and it throws if the bindings were already cleared.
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

public class SignatureActivity_ViewBinding implements Unbinder {
    private SignatureActivity target;

    /**
     * The view and watcher are stored together because removeTextChangedListener needs the same
     * watcher object that was added.
     */
    private View editTextView;
    private TextWatcher editTextWatcher;

    public SignatureActivity_ViewBinding(SignatureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.edit_text, "field 'edtSignature' and method 'onTextChanged'");
        // The editor is both stored in edtSignature and watched, so one lookup serves both, and
        // castView checks that it is an EditText.
        target.edtSignature = Utils.castView(view, R.id.edit_text, "field 'edtSignature'", EditText.class);
        editTextView = view;
        // Only the during-change callback forwards to the activity; the before and after callbacks
        // do nothing.
        editTextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(editTextWatcher);
        target.tvInputNum = Utils.findRequiredViewAsType(source, R.id.input_num_tv, "field 'tvInputNum'", TextView.class);
    }

    @Override
    public void unbind() {
        SignatureActivity target = this.target;
        // A repeated unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.edtSignature = null;
        target.tvInputNum = null;

        ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
        editTextWatcher = null;
        editTextView = null;
    }
}
