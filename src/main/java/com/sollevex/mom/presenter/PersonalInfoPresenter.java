/*
 * Reads a user's profile, saves profile edits and submits an authentication request, each as its
 * own request built with create(ApiService.class) and registered with addSubscribe. Only the
 * profile read and the auth request call back into the view. Saving edits ends in a toast alone.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.UserInfoBean;
import com.sollevex.mom.contract.PersonalInfoContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.HashMap;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoContract.View> implements PersonalInfoContract.Presenter {
    @Override
    public void getUserInfo(String userId, String targetId) {
        addSubscribe(create(ApiService.class).getUserInfo(userId, targetId), new BaseObserver<UserInfoBean>(getView()) {
            @Override
            protected void onSuccess(UserInfoBean bean) {
                getView().getUserInfoSuccess(bean);
            }

            // A failed profile read shows no toast and makes no view call, so the screen keeps
            // whatever it showed before.
            @Override
            protected void onFail(String msg) {
            }
        });
    }

    @Override
    public void updateUserInfo(HashMap<String, String> map) {
        addSubscribe(create(ApiService.class).updateUserInfo(map), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object bean) {
                // The view is not told that the update succeeded; only the fixed success toast
                // appears, so a caller that needs fresh data must reload it itself.
                ToastUtils.showToast("设置成功");
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void applyAuth(HashMap<String, String> map) {
        addSubscribe(create(ApiService.class).applyAuth(map), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object bean) {
                getView().applyInfoAuthSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
