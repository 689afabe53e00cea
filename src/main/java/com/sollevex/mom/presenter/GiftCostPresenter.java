/*
 * Each of the two methods sends one ApiService request through addSubscribe with a BaseObserver on
 * the current view. The list query forwards its four arguments unchanged and passes the returned
 * list to showCostList. The clear request reports only success, through clearCostRecordSuccess.
 * Any failure in either method is shown as a toast with the message handed to onFail.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.GiftCostBean;
import com.sollevex.mom.contract.GiftCostContract;
import com.sollevex.mom.util.ToastUtils;

import java.util.List;

/**
 * Presenter for gift cost records: listing by user, type and page, and clearing.
 */
public class GiftCostPresenter extends BasePresenter<GiftCostContract.View> implements GiftCostContract.Presenter {

    @Override
    public void getGiftCostList(String userId, String descType, int pageNo, String queryType) {
        addSubscribe(create(ApiService.class).getGiftCostList(userId, descType, pageNo, queryType),
                new BaseObserver<List<GiftCostBean>>(getView()) {
                    @Override
                    protected void onSuccess(List<GiftCostBean> beans) {
                        getView().showCostList(beans);
                    }

                    @Override
                    protected void onFail(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }

    @Override
    public void clearGiftCostRecord(String userId) {
        // The response body is not read; reaching onSuccess is what tells the view that the
        // removal request for userId succeeded.
        addSubscribe(create(ApiService.class).removeAllGiftCostRecord(userId),
                new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().clearCostRecordSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
