/*
 * Serves as the entry and re-login screen. When a user is stored, initData tries a token login
 * through SplashPresenter; otherwise it shows phone and WeChat login options. A WeChat auth result
 * is turned into a parameter map for presenter.loginByWechat. Both login paths end in
 * loginSuccess, which checks the id against the comma-separated "deleteAccouns" preference. A
 * listed id gets an undelete dialog; any other login saves the user, signs in to TUIKit and moves
 * on. Static relogin helpers clear the stored user and restart this screen as a fresh task. A
 * sticky EventBus subscriber shows account-frozen messages.
 */
package com.sollevex.mom.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.AccountFrozenEvent;
import com.sollevex.mom.bean.LoginInfoBean;
import com.sollevex.mom.contract.SplashContract;
import com.sollevex.mom.presenter.SplashPresenter;
import com.sollevex.mom.util.ConfigPreferenceUtil;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.util.UserInfoUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.ConfirmDialog;
import com.sollevex.mom.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SplashActivity extends BaseMVPActivity<SplashPresenter> implements SplashContract.View {

    /**
     * Request code passed to requestPermissions in showPermissionDialog.
     */
    private int MY_READ_PHONE_STATE = 0;

    private static final String SHOW_EXIT_LOGIN_TIPS = "showExitLoginTips";
    private ConfirmDialog loginDialog;

    @BindView(R.id.login_layout)
    LinearLayout llLogin;

    private String channelId = "0";
    private String shareUid = "0";
    private ConfirmDialog accountUndeleteDialog;
    // The login the undelete dialog is showing now; its OK handler is built once and reads it here.
    private LoginInfoBean undeleteLoginInfo;
    private String deleteAccounts;

    /**
     * Clears stored user preferences, then reopens this screen with the tips flag. initView reads
     * that flag and shows the re-login notice.
     */
    public static void reloginAndshowTips(Context context) {
        UserPreferenceUtil.clear();

        Intent intent = new Intent(context, SplashActivity.class);
        // Together with NEW_TASK, this clears every open screen, so back cannot return to a
        // logged-in page.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); // 清空所有已经打开了的页面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 开辟新的任务栈
        intent.putExtra(SplashActivity.SHOW_EXIT_LOGIN_TIPS, true);
        context.startActivity(intent);
    }

    public static void relogin(Context context) {
        UserPreferenceUtil.clear();
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); // 清空所有已经打开了的页面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 开辟新的任务栈
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The flag defaults to false, so a normal launch shows no tips dialog.
        boolean showTips = intent.getBooleanExtra(SHOW_EXIT_LOGIN_TIPS, false);

        if (showTips) {
            showLoginTipsDialog();
        }
    }

    private void showLoginTipsDialog() {
        if (loginDialog == null) {
            loginDialog = new ConfirmDialog(this, "由于网络波动，请重新登陆", false);
            loginDialog.setOkText("确定");
            loginDialog.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginDialog.dismiss();
                }
            });
        }
        loginDialog.show();
    }

    @Override
    protected void initData() {
        super.initData();
        // A stored login is checked again with the server using the saved userId and token. Until
        // loginSuccess or loginFail answers, the login layout stays as the layout set it.
        if (UserInfoUtils.isLogin()) {
            String token = UserPreferenceUtil.getString("token", "");
            String userId = UserPreferenceUtil.getString("userId", "");
            presenter.tokenLogin(userId, token);

        } else {
            llLogin.setVisibility(View.VISIBLE);
        }

    }

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
            showLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> map) {
            // Only WeChat results are forwarded. For any other platform, onComplete returns
            // without calling hideLoading.
            if (SHARE_MEDIA.WEIXIN.equals(shareMedia)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("country", map.get("country"));
                params.put("city", map.get("city"));
                params.put("nickname", map.get("name"));
                params.put("openid", map.get("openid"));
                params.put("photo", map.get("profile_image_url"));
                params.put("province", map.get("province"));
                // Gender is mapped to "1" when the profile says "男" and to "2" for anything else,
                // including a missing value.
                params.put("gender", "男".equals(map.get("gender")) ? "1" : "2");
                params.put("uid", map.get("uid"));
                params.put("unionid", map.get("unionid"));
                // channelId and shareUid are always "0" in this class.
                params.put("channelId", channelId);
                params.put("uId", shareUid);
                presenter.loginByWechat(params);
            }
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
            hideLoading();
            ToastUtils.showToast(getString(R.string.login_fail_reason, throwable.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia, int i) {
            hideLoading();
            ToastUtils.showToast(R.string.login_cancel);
        }
    };

    /**
     * 申请权限
     */

    private void showPermissionDialog(final String mPerm) {
        // 提示对话框
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage("将会有一些权限需要被授予");
        // On confirm, requests only the one permission passed in, using MY_READ_PHONE_STATE as the
        // request code.
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //申请权限
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{mPerm}, MY_READ_PHONE_STATE);
            }
        });
        dialog.setCancelable(false);

        AlertDialog alertDialog = dialog.create();
        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        alertDialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }


    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public void loginSuccess(LoginInfoBean loginInfoBean) {
        deleteAccounts  =  ConfigPreferenceUtil.getInstance().getString("deleteAccouns","");

        // This is the same match rule as in SmsCodeActivity. With "12,34", id "34" opens the
        // undelete dialog, and an empty list skips the check.
        if(!TextUtils.isEmpty(deleteAccounts)){

            if(deleteAccounts.contains(",")) {
                String[] split = deleteAccounts.split(",");
                List<String> arrayList = Arrays.asList(split);
                if (arrayList.contains(loginInfoBean.getId())) {
                    showAccountUndeleteDialog(loginInfoBean);
                    return;
                }
            }else{
                if(deleteAccounts.equals(loginInfoBean.getId())){
                    showAccountUndeleteDialog(loginInfoBean);
                    return;
                }
            }
        }

        UserInfoUtils.saveUserInfo(loginInfoBean);

        initTUIKitLogin();

        // Type "0" goes to PerfectInfomationActivity and any other type goes to the main screen.
        // Both branches finish this screen.
        String type = loginInfoBean.getType();
        if ("0".equals(type)) {//0：未完善信息的用户  1：已完善信息的用户
            startActivity(new Intent(this, PerfectInfomationActivity.class));
            finish();
        } else {
            MainActivity.startMainActivity(this);
            finish();
        }

    }

    /**
     * The OK handler is created once and reads undeleteLoginInfo instead of the parameter. The
     * field is set on every call, so a reused dialog acts on the latest login.
     */
    private void showAccountUndeleteDialog(final LoginInfoBean loginInfoBean) {
        if(accountUndeleteDialog == null){
            accountUndeleteDialog =      new ConfirmDialog(this,"您是否要撤回注销账号申请？",true);
            accountUndeleteDialog.setMessage("该账号注销中,请在15日内不要登录此账号。点击\"是\"将登录此账号,并撤回注销申请");
            accountUndeleteDialog.setOkText("是");
            accountUndeleteDialog.setCancelText("否");
            accountUndeleteDialog.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(deleteAccounts.contains(",")) {
                        String[] split = deleteAccounts.split(",");
                        List<String> arrayList = Arrays.asList(split);
                        ArrayList<String> remainingAccounts = new ArrayList<>(arrayList);
                        // Removes this id and rejoins the rest, cutting the trailing comma. For
                        // example, "12,34" with id "12" becomes "34".
                        remainingAccounts.remove(undeleteLoginInfo.getId());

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
                    // Re-entering loginSuccess rereads the list, which no longer holds this id, so
                    // the second pass goes straight on to save and navigate.
                    loginSuccess(undeleteLoginInfo);
                }
            });
        }
        undeleteLoginInfo = loginInfoBean;
        accountUndeleteDialog.show();
    }

    public static void initTUIKitLogin() {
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
        // A failed token login falls back to showing the manual login options.
        llLogin.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.mobile_login_tv)
    public void mobileLogin() {
        startActivity(new Intent(this, MobileLoginActivity.class));
    }


    @OnClick(R.id.wechat_login_tv)
    public void wechatLogin() {
        // The result arrives asynchronously in authListener.
        UMShareAPI.get(this).getPlatformInfo(SplashActivity.this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Because the subscription is sticky, an event posted before this screen registered is still
     * delivered. Removing it afterwards stops the dialog from appearing again on a later
     * registration.
     */
    @Subscribe(sticky = true)
    public void onReceiveAccountFrozenEvent(AccountFrozenEvent event) {
        new ConfirmDialog(this, event.getMessage(), false).show();
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void checkUserProtocol(View view) {
        // Opens the user agreement page in WebViewActivity; the View argument is not used.
        WebViewActivity.starWebActivity(getContext(), "用户协议","http://page.example/registerAgreement" );

    }
    public void checkPrivacyProtocol(View view) {
        WebViewActivity.starWebActivity(getContext(), "隐私政策","http://page.example/privacyAgreement" );
    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

}
