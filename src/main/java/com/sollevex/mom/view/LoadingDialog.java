package com.sollevex.mom.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.sollevex.mom.R;

public class LoadingDialog extends Dialog {
    private Context context;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.common_loading_dialog, null);
        setContentView(view);
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // The context must be an Activity. Showing while it is finishing, or dismissing once it is
        // destroyed, is skipped to avoid window token errors.
        if (!((Activity)context).isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (!((Activity)context).isDestroyed()) {
            super.dismiss();
        }
    }
}
