/*
 * Pairs a call that queries authentication status with the View callback that receives the
 * resulting AuthStatusBean.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.AuthStatusBean;

public class AuthStatusContract {
    public interface Presenter {
        //查询认证状态
        void getAuthStatus();
    }
    public interface View extends IView {
        //获取认证状态成功
        void getAuthStatusSuccess(AuthStatusBean authStatusBean);
    }
}
