package com.sollevex.mom.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unwraps the envelope: 200 goes to onSuccess, 401 (token no longer valid) to the view's relogin,
 * 402 (too few coins) to its coin-lack prompt, and anything else to onFail with the server's message.
 * The false form neither shows nor hides the loading indicator.
 */
public abstract class BaseObserver<T> implements Observer<BaseBean<T>> {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_TOKEN_INVALID = 401;
    public static final int CODE_COIN_LACK = 402;

    private IView view;
    private boolean showLoading;

    public BaseObserver(IView view) {
        this(view, true);
    }

    public BaseObserver(IView view, boolean showLoading) {
        this.view = view;
        this.showLoading = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (view != null && showLoading) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(BaseBean<T> bean) {
        hideLoading();
        if (bean.getCode() == CODE_SUCCESS) {
            onSuccess(bean.getData());
        } else if (bean.getCode() == CODE_TOKEN_INVALID && view != null) {
            view.relogin();
        } else if (bean.getCode() == CODE_COIN_LACK && view != null) {
            view.showCoinLackDialog();
        } else {
            onFail(bean.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        onFail("网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }

    private void hideLoading() {
        if (view != null && showLoading) {
            view.hideLoading();
        }
    }

    protected abstract void onSuccess(T data);

    protected abstract void onFail(String msg);
}
