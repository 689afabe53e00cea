/*
 * Two-step phone binding: getVerifyCode requests a code for a number, then bindMobile submits the
 * number with that code; each step has a View success callback.
 */
package com.sollevex.mom.contract;

import com.sollevex.mom.base.IView;
import com.sollevex.mom.bean.SmsVerfiyCodeBean;

public class BindMobileContract {
    public interface Presenter {
        //获取验证码
        void getVerifyCode(String mobile);
        //绑定手机号
        void bindMobile(String mobile, String verifyCode);
    }
    public interface View extends IView {
        //获取验证码成功
        void getVerifyCodeSuccess(SmsVerfiyCodeBean smsVerfiyCodeBean);
        //绑定手机号成功
        void bindMobileSuccess();
    }

}
