/*
 * Loads a page of the blocked users for a given user and removes single entries by id. A failed
 * load changes nothing on the view, while a failed removal is shown as a toast.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.BlacklistBean;
import com.sollevex.mom.contract.BlacklistContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

public class BlacklistPresenter extends BasePresenter<BlacklistContract.View> implements BlacklistContract.Presenter {
    @Override
    public void getBlacklist(String userId, int page) {
        addSubscribe(create(ApiService.class).getBlacklist(userId, page),
              new BaseObserver<List<BlacklistBean>>(getView()) {
            @Override
            protected void onSuccess(List<BlacklistBean> result) {
                getView().showBlacklist(result);
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }

    @Override
    public void removeBlacklist(int id) {
        // The int id is sent as its decimal string, which is the same form
        // CallEvaluatePresenter.removeFromBlacklist passes to this endpoint.
        addSubscribe(create(ApiService.class).removeBlacklist(String.valueOf(id)), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object result) {
                getView().removeBlacklistSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
