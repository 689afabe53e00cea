/*
 * Loads one page of a user's withdraw records and hands the list to the attached view. create
 * builds the API service, a BaseObserver subclass handles the response, and both are passed to
 * addSubscribe together.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseBean;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.WithdrawRecordBean;
import com.sollevex.mom.contract.WithdrawContract;

import io.reactivex.Observable;

import java.util.List;

public class WithdrawPresenter extends BasePresenter<WithdrawContract.View>
        implements WithdrawContract.Presenter {
    @Override
    public void getWithdrawList(String userId, int pageIndex) {
        // Always asks with descType 1; only the user and the page vary.
        Observable<BaseBean<List<WithdrawRecordBean>>> observable = create(ApiService.class)
                .getWithdrawList(userId, 1, pageIndex);
        BaseObserver<List<WithdrawRecordBean>> callback = new BaseObserver<List<WithdrawRecordBean>>(getView()) {
            @Override
            protected void onSuccess(List<WithdrawRecordBean> data) {
                // getView() is read again when the response arrives rather than being captured
                // when the request is made.
                getView().showWithdrawList(data);
            }

            // This callback does nothing on failure, so whatever BaseObserver does before calling
            // it is all that happens.
            @Override
            protected void onFail(String message) {

            }
        };
        addSubscribe(observable, callback);
    }
}
