/*
 * Lets the user edit a personal signature and return it to the caller. initView fills the editor
 * from the extra under SIGNATURE. onTextChanged keeps a trimmed copy of the text and updates the
 * character counter. The title bar's right button puts that copy in the result intent with
 * RESULT_OK and finishes.
 */
package com.sollevex.mom.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseActivity;
import com.sollevex.mom.view.TitleBar;

/**
 * 个性签名页
 */
public class SignatureActivity extends BaseActivity {

    /**
     * Key for both the incoming extra and the returned result.
     */
    public static final String SIGNATURE = "signature";

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.edit_text)
    EditText edtSignature;
    @BindView(R.id.input_num_tv)
    TextView tvInputNum;

    /**
     * Trimmed text from the last edit, or the incoming extra before any edit; null if neither
     * exists.
     */
    private String signature;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_signature;
    }

    @Override
    protected void initView() {
        signature = getIntent().getStringExtra(SIGNATURE);
        if (!TextUtils.isEmpty(signature)) {
            edtSignature.setText(signature);
            // Puts the cursor after the last character so typing continues the text.
            edtSignature.setSelection(signature.length());
        }
        titleBar.setOnRightTvClickListener(new TitleBar.OnRightTvClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.putExtra(SIGNATURE, signature);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnTextChanged(value = R.id.edit_text, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        signature = s.toString().trim();
        // The counter shows the untrimmed length out of 20, so "  hi " shows 5 while "hi" is what
        // gets returned.
        tvInputNum.setText(getString(R.string.edt_input_amount, s.length(), 20));
    }
}
