/*
 * Signs in either by userId and token or by a WeChat parameter map; both paths share the same
 * loginSuccess and loginFail callbacks.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.LoginInfoBean;

import java.util.HashMap;

public class SplashContract {
    public interface View extends IView {
        //登录成功
        void loginSuccess(LoginInfoBean userInfo);
        //登录失败
        void loginFail(String msg);
    }
    public interface Presenter {
        //token登录
        void tokenLogin(String userId,String token);
        //微信登录
        void loginByWechat(HashMap<String,String> map);
    }
}
