package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.LoginInfoBean;
import com.sollevex.mom.bean.SmsVerfiyCodeBean;

import java.util.HashMap;

/**
 * 登录页相关接口
 */
public class LoginContract {
    /**
     * The channel id and the sharer's uId are passed at login as Strings.
     */
    public interface Presenter {
        //手机号登录
        void login(String mobile, String verifyCode, String channelId, String uId);
        //微信登录
        void loginByWechat(HashMap<String,String> map);
        //获取验证码
        void getSmsVerifyCode(String mobile);
        /**
         * 快速登录
         */
        void quickLogin(String token, String channelId,String uId);
    }
    /**
     * WeChat and quick login have no callbacks of their own.
     */
    public interface LoginView extends IView {
        //登录成功
        void loginSuccess(LoginInfoBean userInfo);
        //登录失败
        void loginFail(String msg);
        //获取手机验证码成功
        void getSmsVerifyCodeSuccess(SmsVerfiyCodeBean smsVerfiyCode);
        //获取手机验证码失败
        void getSmsVerifyCodeFail(String msg);
    }
}
