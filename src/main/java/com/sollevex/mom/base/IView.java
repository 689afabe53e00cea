package com.sollevex.mom.base;

/**
 * What every screen offers its presenter: the loading indicator, the forced re-login and the
 * coin-lack prompt.
 */
public interface IView {
    void showLoading();

    void hideLoading();

    void relogin();

    void showCoinLackDialog();
}
