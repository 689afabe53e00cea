/*
 * Loads a page of recharge records for a user and clears all of them. Both failures are ignored,
 * so the view hears only of successes.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.ChargeRecordBean;
import com.sollevex.mom.contract.ChargeRecordContract;

import java.util.List;

public class ChargeRecordPresenter extends BasePresenter<ChargeRecordContract.View> implements ChargeRecordContract.Presenter {
    @Override
    public void getChargeRecordList(String userId, int page) {
        // The middle argument is a fixed 1, placed between the user id and the page number.
        addSubscribe(create(ApiService.class).getChargeRecordList(userId, 1, page),
              new BaseObserver<List<ChargeRecordBean>>(getView()) {
            @Override
            protected void onSuccess(List<ChargeRecordBean> result) {
                getView().showChargeRecordList(result);
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }

    @Override
    public void clearChargeRecord() {
        // No user id or page is passed, unlike in the list request.
        addSubscribe(create(ApiService.class).removeChargeRecord(), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object result) {
                getView().clearRecordSuccess();
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }
}
