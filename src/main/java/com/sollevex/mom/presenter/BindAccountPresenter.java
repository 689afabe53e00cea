/*
 * Loads the withdrawal account details for the stored user and hands them to the view as the bound
 * account. A failure is shown as a toast carrying the failure message.
 */
package com.sollevex.mom.presenter;

import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseObserver;
import com.sollevex.mom.base.BasePresenter;
import com.sollevex.mom.bean.WithdrawInfoBean;
import com.sollevex.mom.contract.BindAccountContract;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.util.UserPreferenceUtil;

public class BindAccountPresenter extends BasePresenter<BindAccountContract.View> implements BindAccountContract.Presenter {
    /**
     * 没有单独的绑定接口：支付宝账号和姓名随提现申请保存在服务端，这里从提现账户信息里读出来
     */
    @Override
    public void bindAccount() {
        // The user id comes from the user preferences and is an empty string when none has been
        // saved.
        addSubscribe(create(ApiService.class).getAnchorWithdrawInfo(UserPreferenceUtil.getString("userId", "")),
                new BaseObserver<WithdrawInfoBean>(getView()) {
            @Override
            protected void onSuccess(WithdrawInfoBean bean) {
                getView().bindAccountSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
