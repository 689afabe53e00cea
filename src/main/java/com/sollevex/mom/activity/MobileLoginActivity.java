/*
 * Handles the first phone-login screen. It checks for an 11-character number, saves it in the
 * mobile field, and asks the presenter for an SMS code. On success it opens SmsCodeActivity with
 * that number and closes itself; on failure it shows the server message.
 */
package com.sollevex.mom.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.LoginInfoBean;
import com.sollevex.mom.bean.SmsVerfiyCodeBean;
import com.sollevex.mom.contract.LoginContract;
import com.sollevex.mom.presenter.LoginPresenter;
import com.sollevex.mom.util.ToastUtils;

/**
 * @desc     : 手机号登录第一步：输入手机号，取到验证码后进入 SmsCodeActivity 输入验证码登录
 */
public class MobileLoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.LoginView {
    @BindView(R.id.mobile_edt)
    EditText edtMobile;
    @BindView(R.id.get_verify_code_tv)
    TextView tvGetVerifyCode;
    /**
     * Set on every tap, even when the length check then fails; getSmsVerifyCodeSuccess reads it,
     * so it holds the number from the most recent tap.
     */
    private String mobile;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mobile_login;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @OnClick(R.id.get_verify_code_tv)
    public void getVerifyCode() {
        mobile = edtMobile.getText().toString().trim();
        // Only the length is checked, so "1381234567" (10 characters) shows a toast and sends no
        // request.
        if (mobile.length() != 11) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        presenter.getSmsVerifyCode(mobile);
    }

    @Override
    public void getSmsVerifyCodeSuccess(SmsVerfiyCodeBean smsVerfiyCode) {
        // 验证码已发出，SmsCodeActivity 打开即开始倒计时；本页关闭，登录后返回不会再回到这里
        SmsCodeActivity.startActivity(this, mobile);
        finish();
    }

    @Override
    public void getSmsVerifyCodeFail(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * 本页只取验证码，登录在 SmsCodeActivity 完成，所以不会走到这里
     */
    @Override
    public void loginSuccess(LoginInfoBean userInfo) {
    }

    @Override
    public void loginFail(String msg) {
        // Shows the message even though this screen never starts a login itself.
        ToastUtils.showToast(msg);
    }
}
