/*
 * Pairs an argument-free bind-account call with the View callback that receives the
 * WithdrawInfoBean on success.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.WithdrawInfoBean;

public class BindAccountContract {
    public interface Presenter {
        //绑定账号信息
        void bindAccount();
    }
    public interface View extends IView {
        //绑定账号成功
        void bindAccountSuccess(WithdrawInfoBean withdrawInfoBean);
    }
}
