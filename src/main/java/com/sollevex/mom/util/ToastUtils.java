/*
 * Shows short toasts through the application context, so callers need no Activity; the resource
 * overload resolves the string first and then uses the text overload.
 */
package com.sollevex.mom.util;

import android.widget.Toast;

import com.sollevex.mom.application.MyApplication;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(MyApplication.getApplication().getString(resId));
    }
}
