/*
 * Lets the user enter an 11-character phone number and a verification code, request the code and
 * then bind the number. Every text change in either field rereads both fields into mobile and
 * verifyCode and decides which buttons are enabled, so clicks send the values from the last edit.
 * A successful code request disables the request button and starts a one-minute countdown;
 * isCountDown keeps text edits from enabling the button again until the countdown ends. A
 * successful bind returns the number to the caller as the "mobile" extra with RESULT_OK and closes
 * the screen.
 */
package com.sollevex.mom.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.SmsVerfiyCodeBean;
import com.sollevex.mom.contract.BindMobileContract;
import com.sollevex.mom.presenter.BindMobilePresenter;

/**
 * @desc     : 绑定手机号
 */
public class BindMobileActivity extends BaseMVPActivity<BindMobilePresenter> implements BindMobileContract.View {
    @BindView(R.id.mobile_edt)
    EditText edtMobile;
    @BindView(R.id.verify_code_edt)
    EditText edtVerifyCode;
    @BindView(R.id.get_verify_code_tv)
    TextView tvGetVerifyCode;
    @BindView(R.id.bind_tv)
    TextView tvBind;
    private CountDownTimer countDownTimer;
    //倒计时指定一分钟
    private int countDownTime = 60;
    /**
     * True from the start of a countdown until its onFinish; enableLoginAndVerifyCodeTv reads it
     * before enabling the request button.
     */
    private boolean isCountDown;
    private String mobile, verifyCode;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected BindMobilePresenter createPresenter() {
        return new BindMobilePresenter();
    }

    @Override
    public void getVerifyCodeSuccess(SmsVerfiyCodeBean bean) {
        // Disabled here and enabled again only by onFinish, or by a text edit once isCountDown is
        // false.
        tvGetVerifyCode.setEnabled(false);
        startCountdownTimer();
    }

    private void startCountdownTimer() {
        if (countDownTimer == null) {
            // The timer is built only once, and its length is fixed from countDownTime at that
            // moment: 60 * 1000 = 60000 ms, ticking every 1000 ms.
            countDownTimer = new CountDownTimer(countDownTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The value is lowered before it is shown, so the first tick displays "59s"
                    // rather than "60s".
                    countDownTime--;
                    tvGetVerifyCode.setText(countDownTime + "s");
                }

                @Override
                public void onFinish() {
                    tvGetVerifyCode.setEnabled(true);
                    tvGetVerifyCode.setText("重新获取");
                    countDownTime = 60;
                    isCountDown = false;
                }
            };
        }
        // Any earlier run is cancelled before the restart, so only one run of ticks drives the
        // label.
        countDownTimer.cancel();
        countDownTimer.start();
        // Set after start so that text edits made during the countdown leave the request button
        // disabled.
        isCountDown = true;
    }

    @Override
    public void bindMobileSuccess() {
        Intent intent = new Intent();
        // This is the trimmed value from the last text change, which is the number that was sent
        // with the bind request.
        intent.putExtra("mobile", mobile);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.bind_tv)
    public void bindMobile() {
        // The bind button is only enabled when mobile has 11 characters and verifyCode is not
        // empty, so those values are what get sent here.
        presenter.bindMobile(mobile, verifyCode);
    }

    @OnClick(R.id.get_verify_code_tv)
    public void getVerifyCode() {
        presenter.getVerifyCode(mobile);
    }

    @OnTextChanged(value = {R.id.mobile_edt, R.id.verify_code_edt}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence text, int start, int count, int after) {
        // Both fields share this handler; its arguments are ignored and the state is rebuilt from
        // both fields on every change.
        enableLoginAndVerifyCodeTv();
    }

    /**
     * 输入框文字变化处理
     */
    private void enableLoginAndVerifyCodeTv() {
        // Trimmed, so spaces do not count toward the 11-character check below.
        mobile = edtMobile.getText().toString().trim();
        verifyCode = edtVerifyCode.getText().toString().trim();

        //如果手机号码已经输入，则可以获取验证码
        if (mobile.length() == 11) {
            //如果正在倒计时，则不可以点击接口
            if (!isCountDown) {
                tvGetVerifyCode.setEnabled(true);
            }
            //验证码为空，绑定按钮不可点
            if (!TextUtils.isEmpty(verifyCode)) {
                tvBind.setEnabled(true);
            } else {
                tvBind.setEnabled(false);
            }
        } else {
            //手机号码未输入完整，获取验证码按钮和绑定按钮不可点
            tvGetVerifyCode.setEnabled(false);
            // Both buttons are disabled even while a countdown runs; onFinish may enable the
            // request button again later.
            tvBind.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer only exists after a successful code request, so it may still be null here;
        // cancelling it stops ticks from reaching views after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
