package com.sollevex.mom.base;

import com.sollevex.mom.http.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the io scheduler and answer on the main thread. Detaching the view disposes the
 * requests still running, so no answer reaches a closed screen.
 */
public class BasePresenter<V extends IView> {
    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        disposables.clear();
    }

    public V getView() {
        return view;
    }

    protected <S> S create(Class<S> service) {
        return RetrofitClient.newInstance().getRetrofit().create(service);
    }

    /**
     * Raw types, because callers pair an Observable<BaseBean<X>> with a BaseObserver<Object>.
     */
    @SuppressWarnings("unchecked")
    protected void addSubscribe(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        disposables.add(disposable);
                    }
                })
                .subscribe(observer);
    }
}
