/*
 * Mobile authentication: request a verification code for a number, then submit the form fields as
 * a String map; each step has its own View success callback.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.SmsVerfiyCodeBean;

import java.util.HashMap;

public class MobileAuthContract {
    public interface Presenter {
        //认证
        void submitMobileAuth(HashMap<String, String> map);
        //获取验证码
        void getVerifyCode(String mobile);
    }
   public interface View extends  IView {
        //认证成功
        void submitAuthSuccess();
        //获取验证码成功
       void getVerifyCodeSuccess(SmsVerfiyCodeBean smsVerfiyCodeBean);
    }

}
