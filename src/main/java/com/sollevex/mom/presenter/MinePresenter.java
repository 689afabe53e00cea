/*
 * Fetches user info for userId and targetId with a single ApiService request, using false as
 * BaseObserver's second argument, and passes the result to getUserInfoSuccess.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.UserInfoBean;
import com.sollevex.mom.contract.MineContract;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {

    @Override
    public void getUserInfo(String userId, String targetId) {
        addSubscribe(create(ApiService.class).getUserInfo(userId, targetId), new BaseObserver<UserInfoBean>(getView(),false) {
            @Override
            protected void onSuccess(UserInfoBean userInfoBean) {
                getView().getUserInfoSuccess(userInfoBean);
            }

            // A failed fetch triggers no view call and no toast.
            @Override
            protected void onFail(String msg) {

            }
        });
    }
}
