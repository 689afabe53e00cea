package com.sollevex.mom.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * The constructor sets the content, binds the views, sizes the window and calls initView, so a
 * subclass can use its bound views right after super(...).
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        init();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        setContentView(initContentView());
        ButterKnife.bind(this);
        setWindow();
        initView();
    }

    public abstract int initContentView();

    public void initView() {
    }

    /**
     * Full width, content height.
     */
    public void setWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
