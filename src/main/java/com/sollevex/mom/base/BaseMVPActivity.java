/*
 * Adds a presenter to BaseActivity and handles the IView callbacks every screen shares: relogin
 * goes through SplashActivity, and the coin-lack dialog is created once and reused.
 */
package com.sollevex.mom.base;

import android.os.Bundle;

import com.sollevex.mom.activity.SplashActivity;
import com.sollevex.mom.view.ConfirmDialog;

/**
 * The presenter is made and attached before the layout, so initView can use it.
 */
public abstract class BaseMVPActivity<P extends BasePresenter> extends BaseActivity implements IView {
    protected P presenter;
    protected ConfirmDialog coinLackDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    public void relogin() {
        SplashActivity.reloginAndshowTips(this);
    }

    @Override
    public void showCoinLackDialog() {
        if (coinLackDialog == null) {
            // Created on first use; later calls show the same dialog again.
            coinLackDialog = new ConfirmDialog(this, "金币不足，请先充值", true);
        }
        coinLackDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Detaching disposes pending requests before the views are unbound, so no late reply
        // reaches them.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
