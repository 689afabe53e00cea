/*
 * Bottom sheet dialog whose window is resized in onCreate to full width and to the height in the
 * second entry returned by SystemUtils.getDeviceWh.
 */
package com.sollevex.mom.view;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sollevex.mom.R;
import com.sollevex.mom.util.SystemUtils;

public class MyBottomSheetDialog extends BottomSheetDialog {
    public MyBottomSheetDialog(@NonNull Context context) {
        super(context,R.style.bottom_in_dialog_bg_undim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        int[] deviceWh = SystemUtils.getDeviceWh(getContext());
        int dialogHeight = deviceWh[1];
        // Runs after super.onCreate, so this size replaces whatever layout the superclass set on
        // the window.
        getWindow().setLayout(dialogWidth, dialogHeight);
    }
}
