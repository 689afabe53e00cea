/*
 * Builds a full-width text bar docked at the bottom from a layout, and routes both the send button
 * and the keyboard's send action into one send method. That method trims the text and passes it to
 * the listener if one is set. show(hint) sets the hint before showing the dialog and then focuses
 * the field.
 */
package com.sollevex.mom.view.tiktok;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sollevex.mom.R;

/**
 * Input bar at the bottom of the screen. Send (button or the keyboard's send key) hands the text
 * to the listener; the dialog stays open and keeps the text until the caller calls clear().
 */
public class InputDialog extends Dialog {
    private EditText inputEt;
    private OnTextSendListener listener;

    public interface OnTextSendListener {
        void sendText(String text);
    }

    public InputDialog(Context context) {
        this(context, R.style.bottom_in_dialog);
    }

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The window feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input);
        inputEt = findViewById(R.id.input_et);
        findViewById(R.id.send_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        inputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    // Returning true consumes the send action; other actions return false so their
                    // default handling still runs.
                    return true;
                }
                return false;
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Width matches the screen and height wraps the bar; with bottom gravity this docks the
        // dialog at the foot of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void send() {
        // Trimming first means input made only of spaces becomes empty and is dropped below.
        String text = inputEt.getText().toString().trim();
        // Blank text is not sent.
        if (!TextUtils.isEmpty(text) && listener != null) {
            listener.sendText(text);
        }
    }

    public void setOnTextSendListener(OnTextSendListener listener) {
        this.listener = listener;
    }

    public void show(String hint) {
        inputEt.setHint(hint);
        show();
        inputEt.requestFocus();
    }

    public void clear() {
        inputEt.setText("");
    }
}
