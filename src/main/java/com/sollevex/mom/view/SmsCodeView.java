/*
 * Four-digit code input that shows the contents of one EditText split across four TextView boxes.
 * Every text change rewrites all four boxes from the current string. It leaves at most one box
 * enabled: the one where the next character would go. Once four or more characters are present it
 * calls the InputCompleteListener, which is optional and may be set at any time because it is
 * checked for null on each change.
 */
package com.sollevex.mom.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollevex.mom.R;

/**
 * 短信验证码输入框
 */
public class SmsCodeView extends RelativeLayout {

    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private EditText editText;
    /**
     * Stays null until setInputCompleteListener is called. Input that reaches four characters
     * before then is not reported.
     */
    private InputCompleteListener inputCompleteListener;

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public SmsCodeView(Context context) {
        this(context, null);
    }

    public SmsCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmsCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as root attaches sms_code_view's views to this layout. All five ids must
        // exist there, because each found view is used below without a null check.
        View view = LayoutInflater.from(context).inflate(R.layout.sms_code_view, this);
        editText = view.findViewById(R.id.edit_text);
        textView1 = view.findViewById(R.id.text_view_01);
        textView2 = view.findViewById(R.id.text_view_02);
        textView3 = view.findViewById(R.id.text_view_03);
        textView4 = view.findViewById(R.id.text_view_04);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Every change starts from blank, disabled boxes, including deletions. A backspace
                // from "123" to "12" therefore empties box 3 without any special case.
                textView1.setText("");
                textView2.setText("");
                textView3.setText("");
                textView4.setText("");

                textView1.setEnabled(false);
                textView2.setEnabled(false);
                textView3.setEnabled(false);
                textView4.setEnabled(false);

                // The enabled box is the one at position length+1. Empty text enables box 1; "7"
                // shows 7 in box 1 and enables box 2; "789" fills boxes 1 to 3 and enables box 4.
                if (TextUtils.isEmpty(text)) {
                    textView1.setEnabled(true);
                } else if (1 == text.length()) {
                    textView2.setEnabled(true);
                    textView1.setText(text);
                } else if (2 == text.length()) {
                    textView3.setEnabled(true);
                    textView1.setText(text.substring(0, 1));
                    textView2.setText(text.substring(1, 2));
                } else if (3 == text.length()) {
                    textView4.setEnabled(true);
                    textView1.setText(text.substring(0, 1));
                    textView2.setText(text.substring(1, 2));
                    textView3.setText(text.substring(2, 3));
                } else {
                    textView1.setText(text.substring(0, 1));
                    textView2.setText(text.substring(1, 2));
                    textView3.setText(text.substring(2, 3));
                    textView4.setText(text.substring(3, 4));
                    if (inputCompleteListener != null) {
                        inputCompleteListener.onComplete(text);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }


    public interface InputCompleteListener {
        /**
         * 输入完成
         *
         * @param inputCode 输入的验证码
         */
        void onComplete(String inputCode);
    }

}
