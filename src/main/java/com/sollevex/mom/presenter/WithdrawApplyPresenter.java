/*
 * Loads an anchor's withdrawal info and submits a withdrawal request. The info goes to
 * showWithdrawInfo, while the submission reports only through toasts and never calls back into the
 * view.
 */
package com.sollevex.mom.presenter;

import android.text.TextUtils;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.WithdrawInfoBean;
import com.sollevex.mom.contract.WithdrawApplyContract;
import com.sollevex.mom.util.ToastUtils;

public class WithdrawApplyPresenter extends BasePresenter<WithdrawApplyContract.View> implements WithdrawApplyContract.Presenter {
    @Override
    public void getAnchorWithdrawInfo(String anchorId) {
        ApiService apiService = create(ApiService.class);

        addSubscribe(apiService.getAnchorWithdrawInfo(anchorId), new BaseObserver<WithdrawInfoBean>(getView()) {
            @Override
            protected void onSuccess(WithdrawInfoBean bean) {
                getView().showWithdrawInfo(bean);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void submitWithdraw(String userId, String amount, String alipay, String realName) {
        ApiService apiService = create(ApiService.class);

        // amount is a string and is forwarded unchanged along with alipay and realName; nothing
        // here parses or checks it.
        addSubscribe(apiService.submitWithdraw(userId, amount, alipay, realName), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                ToastUtils.showToast("你的提交已成功，请耐心等待审核结算");
            }

            @Override
            protected void onFail(String msg) {
                // TextUtils.isEmpty covers both null and empty messages. Either case falls back to
                // a fixed text, so the user always sees a failure notice.
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? "提交失败，请稍后重试！" : msg);
            }
        });
    }

}
