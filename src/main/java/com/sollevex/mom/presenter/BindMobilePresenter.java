/*
 * Drives phone binding in two steps: getVerifyCode asks for an SMS code for a number, and
 * bindMobile sends the number with the entered code. Each success goes to its own view callback,
 * and each failure is shown as a toast.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.SmsVerfiyCodeBean;
import com.sollevex.mom.contract.BindMobileContract;
import com.sollevex.mom.util.ToastUtils;

public class BindMobilePresenter extends BasePresenter<BindMobileContract.View> implements BindMobileContract.Presenter {

    @Override
    public void getVerifyCode(String phone) {
        addSubscribe(create(ApiService.class).getSmsVerifyCode(phone, "1"), new BaseObserver<SmsVerfiyCodeBean>(getView()) {
            @Override
            protected void onSuccess(SmsVerfiyCodeBean result) {
                getView().getVerifyCodeSuccess(result);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void bindMobile(String mobile, String verifyCode) {
        // The response body is ignored, and only the fact of success reaches the view.
        addSubscribe(create(ApiService.class).bindMobilePhone(mobile, verifyCode), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object result) {
                getView().bindMobileSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
