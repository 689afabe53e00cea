/*
 * Edits a nickname. The current name arrives as an intent extra and is put into the text field.
 * Each edit updates the kept name and a length counter. Tapping the title bar's right text returns
 * the trimmed name in a RESULT_OK intent under the same NICK_NAME key; an empty or blank name
 * shows a toast and keeps the screen open.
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
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.view.TitleBar;

/**
 * 昵称编辑页
 */
public class NicknameEditActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.edit_text)
    EditText edtNickName;
    @BindView(R.id.input_num_tv)
    TextView tvInputNum;

    /**
     * Trimmed latest text, kept in step by onTextChanged and read by the confirm handler.
     */
    private String nickName;
    /**
     * Key used both for the incoming extra and for the returned result.
     */
    public static final String NICK_NAME = "nickName";

    @Override
    protected void initView() {
        nickName = getIntent().getStringExtra(NICK_NAME);
        if(!TextUtils.isEmpty(nickName)){
            edtNickName.setText(nickName);
            // Puts the cursor after the prefilled name.
            edtNickName.setSelection(nickName.length());
        }

        titleBar.setOnRightTvClickListener(new TitleBar.OnRightTvClickListener() {
            @Override
            public void onClick() {
                // A name of only spaces trims to empty, so it is refused here.
                if (!TextUtils.isEmpty(nickName)) {
                    Intent intent = new Intent();
                    intent.putExtra(NICK_NAME, nickName);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }else{
                    ToastUtils.showToast("昵称不能为空！");
                }
            }
        });
    }

    @OnTextChanged(value = R.id.edit_text, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        nickName = s.toString().trim();
        // Shows the untrimmed length against a fixed 20; e.g. typing "Amy " displays 4 although
        // the saved name has 3 characters.
        tvInputNum.setText(getString(R.string.edt_input_amount, s.length(), 20));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_nickname_edit;
    }
}
