/*
 * Runs the login flows: mobile number with SMS code, a map-based login through loginByWechat, and
 * token-based quickLogin, plus the request for the SMS code itself. All three login requests
 * return a LoginInfoBean and share the view's loginSuccess and loginFail callbacks. Because of
 * that, the view cannot tell from the callback which route succeeded. The SMS code request has its
 * own success and failure callbacks. Each call goes through addSubscribe with a BaseObserver on
 * the current view.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.LoginInfoBean;
import com.sollevex.mom.bean.SmsVerfiyCodeBean;
import com.sollevex.mom.contract.LoginContract;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.Presenter {


    @Override
    public void login(String mobile, String verifyCode, String channelId, String uId) {
        addSubscribe(create(ApiService.class).login(mobile, verifyCode, channelId, uId), new BaseObserver<LoginInfoBean>(getView()) {
            @Override
            protected void onSuccess(LoginInfoBean loginInfoBean) {
                getView().loginSuccess(loginInfoBean);
            }

            @Override
            protected void onFail(String msg) {
                getView().loginFail(msg);
            }
        });
    }

    @Override
    public void loginByWechat(HashMap<String, String> map) {
        // The map is passed to the API unchanged, so building its keys and values is up to the
        // caller.
        addSubscribe(create(ApiService.class).loginByWechat(map), new BaseObserver<LoginInfoBean>(getView()) {
            @Override
            protected void onSuccess(LoginInfoBean loginInfoBean) {
                getView().loginSuccess(loginInfoBean);
            }

            @Override
            protected void onFail(String msg) {
                getView().loginFail(msg);
            }
        });
    }

    @Override
    public void getSmsVerifyCode(String phone) {
        // The second argument is always "0" here, so only the phone number varies.
        addSubscribe(create(ApiService.class).getSmsVerifyCode(phone, "0"), new BaseObserver<SmsVerfiyCodeBean>(getView()) {
            @Override
            protected void onSuccess(SmsVerfiyCodeBean bean) {
                getView().getSmsVerifyCodeSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                getView().getSmsVerifyCodeFail(msg);
            }
        });
    }


    @Override
    public void quickLogin(String token, String channelId,String uId) {
        // channelId and uId are forwarded alongside the token, just as login forwards them with
        // the mobile number and code.
        addSubscribe(create(ApiService.class).quickLogin(token, channelId,uId), new BaseObserver<LoginInfoBean>(getView()) {
            @Override
            protected void onSuccess(LoginInfoBean loginInfoBean) {
                getView().loginSuccess(loginInfoBean);
            }

            @Override
            protected void onFail(String msg) {
                getView().loginFail(msg);
            }
        });
    }
}
