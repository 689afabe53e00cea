/*
 * Submits an authentication request built from a string map. Success goes to the view's
 * submitSuccess, and a failure shows the server message as a toast.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.contract.VerifyUploadContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.HashMap;

public class VerifyUploadPresenter extends BasePresenter<VerifyUploadContract.View> implements VerifyUploadContract.Presenter {
    @Override
    public void submitAuth(HashMap<String, String> authMap) {
        ApiService apiService = create(ApiService.class);

        // authMap is forwarded to applyAuth unchanged; nothing here checks its keys or values.
        addSubscribe(apiService.applyAuth(authMap), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().submitSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
