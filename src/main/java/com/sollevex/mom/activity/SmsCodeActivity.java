/*
 * Runs the SMS-code step of phone login: it receives the mobile number through the Intent and
 * starts a 60-second resend countdown. When SmsCodeView reports a complete code, it calls
 * presenter.login. On success it checks the id against the comma-separated "deleteAccouns"
 * preference. An id on that list gets a dialog that can take the id off the list. Any other login
 * saves the user, signs in to TUIKit and opens the next screen. The resend button asks the
 * presenter for a new code, and the countdown restarts only when that request succeeds.
 */
package com.sollevex.mom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.LoginInfoBean;
import com.sollevex.mom.bean.SmsVerfiyCodeBean;
import com.sollevex.mom.contract.LoginContract;
import com.sollevex.mom.presenter.LoginPresenter;
import com.sollevex.mom.util.ConfigPreferenceUtil;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.util.UserInfoUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.ConfirmDialog;
import com.sollevex.mom.view.SmsCodeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmsCodeActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.LoginView {

    private String mobile;
    private CountDownTimer countDownTimer;
    /**
     * Seconds shown next to the resend label; onTick lowers it before displaying it, so the first
     * tick shows 59, and onFinish puts it back to 60.
     */
    private int countDownTime = 60;

    @BindView(R.id.tips_tv)
    TextView tvTips;
    @BindView(R.id.countdown_time_tv)
    TextView tvCountDownSeconds;
    @BindView(R.id.resend_tv)
    TextView tvResend;
    @BindView(R.id.sms_code_view)
    SmsCodeView smsCodeView;

    private String channelId = "0";
    private String shareUid = "0";
    private ConfirmDialog accountUndeleteDialog;
    private LoginInfoBean loginInfoBean;
    /**
     * Comma-separated account ids read in loginSuccess(LoginInfoBean); the dialog's OK handler
     * reads this field again to rewrite the list.
     */
    private String deleteAccounts;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView() {
        // Set by the static startActivity helper below; it is used both for the tips text and for
        // every login and resend request.
        mobile = getIntent().getStringExtra("mobile");
        tvTips.setText(getString(R.string.str_sms_code_tips, mobile));

        // Starts the first countdown straight away, because the code was requested before this
        // screen opened.
        startCountdownTimer();
        smsCodeView.setInputCompleteListener(new SmsCodeView.InputCompleteListener() {
            @Override
            public void onComplete(String code) {
                // channelId and shareUid stay "0" here, since nothing in this class assigns them.
                presenter.login(mobile, code,channelId,shareUid);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void getSmsVerifyCodeSuccess(SmsVerfiyCodeBean bean) {
        tvCountDownSeconds.setVisibility(View.VISIBLE);
        // Keeps resend disabled until onFinish enables it again, so a second request cannot start
        // during a running countdown.
        tvResend.setEnabled(false);
        startCountdownTimer();
    }

    @Override
    public void getSmsVerifyCodeFail(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void loginSuccess(LoginInfoBean loginInfoBean) {
        this.loginInfoBean = loginInfoBean;

        // A login is routed to the undelete dialog when its id is a whole entry of this list. For
        // example, with "12,34", id "34" matches but id "3" does not.
        deleteAccounts  =  ConfigPreferenceUtil.getInstance().getString("deleteAccouns","");

        if(!TextUtils.isEmpty(deleteAccounts)){
            // A value without a comma is a single id, so it is compared with equals instead of
            // being split.
            if(deleteAccounts.contains(",")) {
                String[] split = deleteAccounts.split(",");
                List<String> arrayList = Arrays.asList(split);
                if (arrayList.contains(loginInfoBean.getId())) {
                    showAccountUndeleteDialog();
                    return;
                }
            }else{
                if(deleteAccounts.equals(loginInfoBean.getId())){
                    showAccountUndeleteDialog();
                    return;
                }
            }
        }

       // None of the listed ids match, so the login finishes normally.
       loginSuccess();
    }

    /**
     * Used for direct logins and for the dialog's OK path. It relies on the loginInfoBean field
     * that loginSuccess(LoginInfoBean) set.
     */
    private void loginSuccess(){
        UserInfoUtils.saveUserInfo(loginInfoBean);
        String type = loginInfoBean.getType();
        // Runs after saveUserInfo; TUIKit login takes its userId and user_sig from
        // UserPreferenceUtil.
        initTUIKitLogin();

        if ("0".equals(type)) {//0：未完善信息的用户  1：已完善信息的用户
            startActivity(new Intent(this, PerfectInfomationActivity.class));
            finish();
        } else {
            MainActivity.startMainActivity(this);
            finish();
        }
    }

    /**
     * The dialog and its OK handler are built once. The handler reads the current deleteAccounts
     * and loginInfoBean fields, so a later show acts on the latest login.
     */
    private void showAccountUndeleteDialog() {
        if(accountUndeleteDialog == null){
            accountUndeleteDialog =      new ConfirmDialog(this,"您是否要撤回注销账号申请？",true);
            accountUndeleteDialog.setMessage("该账号注销中,请在15日内不要登录此账号。点击\"是\"将登录此账号,并撤回注销申请");
            accountUndeleteDialog.setOkText("是");
            accountUndeleteDialog.setCancelText("否");
            accountUndeleteDialog.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes only this id and joins the rest with commas, then cuts the trailing
                    // comma. For example, "12,34" with id "34" becomes "12," and then "12".
                    if(deleteAccounts.contains(",")) {
                        String[] split = deleteAccounts.split(",");
                        List<String> arrayList = Arrays.asList(split);
                        ArrayList<String> remainingAccounts = new ArrayList<>(arrayList);
                        remainingAccounts.remove(loginInfoBean.getId());

                        StringBuilder stringBuilder = new StringBuilder();

                        for (String account : remainingAccounts) {
                            stringBuilder.append(account);
                            stringBuilder.append(",");
                        }

                        String removeLastDou = stringBuilder.substring(0, stringBuilder.length() - 1);
                        ConfigPreferenceUtil.getInstance().putString("deleteAccouns", removeLastDou);
                    }else{
                        ConfigPreferenceUtil.getInstance().putString("deleteAccouns", "");
                    }
                    // Calls the private overload directly, which skips the list check and finishes
                    // the login.
                    loginSuccess();
                }
            });
        }
        accountUndeleteDialog.show();
    }

    public static void initTUIKitLogin() {
        // Both callbacks are empty, so nothing here reacts to a failed IM login.
        TUIKit.login(UserPreferenceUtil.getString("userId", ""), UserPreferenceUtil.getString("user_sig", ""), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    @Override
    public void loginFail(String message) {
        ToastUtils.showToast(message);
    }

    public static void startActivity(Context context, String mobile) {
        Intent intent = new Intent(context, SmsCodeActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    private void startCountdownTimer() {
        if (countDownTimer == null) {
            // A 60 s timer that ticks once a second. The displayed number comes from
            // countDownTime, not from millisUntilFinished.
            countDownTimer = new CountDownTimer(60*1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countDownTime--;
                    tvCountDownSeconds.setVisibility(View.VISIBLE);
                    tvCountDownSeconds.setText(String.valueOf(countDownTime));
                    tvResend.setEnabled(false);
                    tvResend.setText("s后重新发送验证码");
                }

                @Override
                public void onFinish() {
                    tvCountDownSeconds.setVisibility(View.GONE);
                    tvResend.setEnabled(true);
                    tvResend.setText("重新发送验证码");
                    countDownTime = 60;
                }
            };
        }
        // Cancelling before start lets the single reused timer restart cleanly when a resend
        // succeeds.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @OnClick(R.id.resend_tv)
    public void sendSmsCode() {
        presenter.getSmsVerifyCode(mobile);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sms_code;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they do not update views after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }
}
