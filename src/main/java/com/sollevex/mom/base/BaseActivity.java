/*
 * Gives every screen view binding, a loading dialog created on first use and optional EventBus
 * registration. onDestroy undoes these in reverse order. isRegisterEventBus must return the same
 * value at create and destroy, because it decides both registration and unregistration.
 */
package com.sollevex.mom.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sollevex.mom.util.StatusBarUtil;
import com.sollevex.mom.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Order in onCreate: layoutBefore, the layout, the bound views, the status bar, getBundleData,
 * initView, initData; then the EventBus registration for screens that ask for it.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The subclass's simple class name, for log tags.
     */
    protected String TAG = getClass().getSimpleName();
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, for window setup that must happen before the layout is set.
        layoutBefore();
        setContentView(getLayoutResId());
        // Binding needs the layout to be set, so it follows setContentView.
        unbinder = ButterKnife.bind(this);
        setStatuBar();
        getBundleData();
        initView();
        initData();
        // Registers after initData, so events reach a screen whose views and data are already set
        // up.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    public abstract int getLayoutResId();

    protected abstract void initView();

    protected void initData() {
    }

    protected void getBundleData() {
    }

    public void layoutBefore() {
    }

    public void setStatuBar() {
        StatusBarUtil.darkMode(this, true);
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /**
     * The dialog is created once and reused for later calls.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissed before the activity goes away so its window does not outlive the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
