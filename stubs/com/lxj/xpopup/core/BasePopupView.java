// Stand-in for XPopup's BasePopupView: a FrameLayout shown in a Dialog by show() and closed by dismiss().
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private Dialog mDialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Builds the content; called once, before the first show. */
    protected abstract void initPopupContent();

    /** Called once the content is in place. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (mDialog == null) {
            initPopupContent();
            onCreate();
            mDialog = new Dialog(getContext());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setCanceledOnTouchOutside(true);
        }
        mDialog.show();
        return this;
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }
}
