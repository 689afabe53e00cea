/*
 * A full-width dialog with a title, an optional message and an OK button, with a cancel button
 * added when hasTwoButton is true. The constructor inflates the views, sets the title and sizes
 * the window. Each button runs its listener if one has been set and otherwise dismisses the
 * dialog. The listeners are read when a click happens, so they can be set or replaced after
 * construction.
 */
package com.sollevex.mom.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sollevex.mom.R;

public class ConfirmDialog extends Dialog {
    private String title, message;
    private View.OnClickListener confirmListener, cancelListener;
    private TextView tvOk, tvCancel, tvTitle, tvMessage;
    private View line;
    /**
     * Must be assigned before initView runs, because initView reads it to hide the cancel button.
     */
    private boolean hasTwoButton;

    public ConfirmDialog(Context context, String title, boolean hasTwoButton) {
        // 调用父类的自定义Dialog的主题
        super(context, R.style.my_dialog);
        this.title = title;
        this.hasTwoButton = hasTwoButton;
        // initView has to come first, because setTitle writes into tvTitle, which initView looks
        // up.
        initView();
        setTitle(title);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp); // 然后将属性设置给窗口
    }

    private void initView() {
        setContentView(R.layout.dialog_cofirm);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    // A custom OK listener replaces the default dismissal, so it must call dismiss
                    // itself if the dialog should close.
                    confirmListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });

        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cancelListener != null)
                    cancelListener.onClick(v);
                else
                    dismiss();
            }
        });

        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        line = findViewById(R.id.line);
        // In single-button mode both the cancel button and the divider line are hidden, leaving
        // only OK.
        if (!hasTwoButton) {
            tvCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * This String overload is the one the constructor calls; it writes into the layout's title
     * TextView rather than the window title.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMessage(String message) {
        // Makes the message view visible on every call before setting the text.
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText(message);
    }

    public void setOnOkClickListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setOkText(CharSequence text) {
        tvOk.setText(text);
    }

    public void setCancelText(CharSequence text) {
        tvCancel.setText(text);
    }
}
