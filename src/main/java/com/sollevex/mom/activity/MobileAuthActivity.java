/*
 * Runs the second step of host verification. The user enters an 11-character phone number and
 * requests an SMS code, then submits the number and code with submitStep "2". A successful code
 * request disables the request button and runs a 60-second countdown that re-enables it. The timer
 * is reused across requests and cancelled in onDestroy. After a successful submit, the screen goes
 * to the result page when the passed-in status has verifyStep "2", otherwise to the upload step,
 * and then closes itself.
 */
package com.sollevex.mom.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.AuthStatusBean;
import com.sollevex.mom.bean.SmsVerfiyCodeBean;
import com.sollevex.mom.contract.MobileAuthContract;
import com.sollevex.mom.presenter.MobileAuthPresenter;
import com.sollevex.mom.util.ToastUtils;

import java.util.HashMap;

/**
 * @desc     : 主播认证第二步：手机号验证
 */
public class MobileAuthActivity extends BaseMVPActivity<MobileAuthPresenter> implements MobileAuthContract.View {
    @BindView(R.id.mobile_edt)
    EditText edtMobile;
    @BindView(R.id.verify_code_edt)
    EditText edtVerifyCode;
    @BindView(R.id.get_verify_code_tv)
    TextView tvGetVerifyCode;
    /**
     * Created on the first successful code request and reused after that; set back to null in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;
    // 审核未通过后重新提交时带来的认证状态，可以为空
    private AuthStatusBean authStatusBean;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mobile_auth;
    }

    @Override
    protected MobileAuthPresenter createPresenter() {
        return new MobileAuthPresenter();
    }

    @Override
    protected void initView() {
        authStatusBean = (AuthStatusBean) getIntent().getSerializableExtra("authStatus");
    }

    @OnClick(R.id.get_verify_code_tv)
    public void getVerifyCode() {
        String mobile = edtMobile.getText().toString().trim();
        // Only the length is checked: any 11 characters left after trimming pass, while
        // "1381234567" (10 characters) is rejected with a toast and sends no request.
        if (mobile.length() != 11) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        presenter.getVerifyCode(mobile);
    }

    @Override
    public void getVerifyCodeSuccess(SmsVerfiyCodeBean smsVerfiyCodeBean) {
        // Disabling the button blocks new requests until onFinish enables it again.
        tvGetVerifyCode.setEnabled(false);
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left, truncated by integer division; for example, 59500
                    // ms shows "59s".
                    tvGetVerifyCode.setText((millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    tvGetVerifyCode.setEnabled(true);
                    tvGetVerifyCode.setText("重新获取");
                }
            };
        }
        // Cancelling before starting makes a second successful request restart the countdown from
        // 60 seconds rather than leave the old one running.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @OnClick(R.id.next_step_tv)
    public void nextStep() {
        String mobile = edtMobile.getText().toString().trim();
        String code = edtVerifyCode.getText().toString().trim();
        if (mobile.length() != 11) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        // Sends this screen's step number as a string, alongside the trimmed number and code.
        map.put("submitStep", "2");
        presenter.submitMobileAuth(map);
    }

    /**
     * 只有这一步被驳回时，提交后直接看审核结果；否则进入第三步（带上认证状态，好回填被驳回的资料）
     */
    @Override
    public void submitAuthSuccess() {
        Intent intent = new Intent();
        if (authStatusBean != null && "2".equals(authStatusBean.getVerifyStep())) {
            // The result page is opened without the status extra, so it stays blank until its own
            // status query returns.
            intent.setClass(this, AuthResultActivity.class);
        } else {
            intent.setClass(this, VerifyUploadActivity.class);
            if (authStatusBean != null) {
                intent.putExtra("authStatus", authStatusBean);
            }
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from touching the button after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
