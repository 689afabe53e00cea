/*
 * Fragment version of the presenter base. The presenter is created in onCreate and stays attached
 * for the fragment's whole life, across view rebuilds. The fragment keeps its own loading dialog
 * and coin-lack dialog, both created on first use, and onDestroy detaches the presenter.
 */
package com.sollevex.mom.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sollevex.mom.activity.SplashActivity;
import com.sollevex.mom.view.ConfirmDialog;
import com.sollevex.mom.view.LoadingDialog;

/**
 * The presenter lives as long as the fragment; it exists before the view is made.
 */
public abstract class BaseMVPFragment<P extends BasePresenter> extends BaseFragment implements IView {
    protected P presenter;
    private LoadingDialog loadingDialog;
    private ConfirmDialog coinLackDialog;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this);
    }

    protected abstract P createPresenter();

    @Override
    public void showLoading() {
        // Without a host activity, no dialog is made or shown.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void relogin() {
        // Uses the context stored in onAttach.
        SplashActivity.reloginAndshowTips(mContext);
    }

    @Override
    public void showCoinLackDialog() {
        if (coinLackDialog == null) {
            coinLackDialog = new ConfirmDialog(mContext, "金币不足，请先充值", true);
        }
        coinLackDialog.show();
    }

    @Override
    public void onDestroy() {
        // Not hideLoading(): subclasses override it to reach views that are unbound by now.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Detaching disposes the requests still running, so no reply arrives after the fragment is
        // gone.
        presenter.detachView();
        super.onDestroy();
    }
}
