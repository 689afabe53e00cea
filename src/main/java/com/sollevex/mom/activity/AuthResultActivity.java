/*
 * Shows the outcome of host verification. It first renders whatever status came in the intent,
 * which may be none, and then asks the presenter for the current status, redrawing when
 * getAuthStatusSuccess delivers it. showStatus maps the status code to a label and shows the
 * reviewer's remark only on failure. It shows a continue button only for the not-reviewed and
 * failed states. That button reopens the verification step named by the status's submit step,
 * passes the status along, and closes this screen.
 */
package com.sollevex.mom.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.AuthStatusBean;
import com.sollevex.mom.contract.AuthStatusContract;
import com.sollevex.mom.presenter.AuthStatusPresenter;

/**
 * @desc     : 主播认证结果。提交完成后打开时没有带状态，进页面都会重新查询一次
 */
public class AuthResultActivity extends BaseMVPActivity<AuthStatusPresenter> implements AuthStatusContract.View {
    /**
     * Indexed by status code 0 to 3; showStatus shows any code outside that range with the index 1
     * label.
     */
    private static final String[] STATUS_TEXT = {"未审核", "审核中", "审核成功", "审核失败"};

    @BindView(R.id.status_tv)
    TextView tvStatus;
    @BindView(R.id.remark_tv)
    TextView tvRemark;
    @BindView(R.id.continue_tv)
    TextView tvContinue;
    private AuthStatusBean authStatusBean;

    public static void startActivity(Context context, AuthStatusBean authStatusBean) {
        Intent intent = new Intent(context, AuthResultActivity.class);
        intent.putExtra("authStatus", authStatusBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_auth_result;
    }

    @Override
    protected AuthStatusPresenter createPresenter() {
        return new AuthStatusPresenter();
    }

    @Override
    protected void initView() {
        authStatusBean = (AuthStatusBean) getIntent().getSerializableExtra("authStatus");
        showStatus();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getAuthStatus();
    }

    @Override
    public void getAuthStatusSuccess(AuthStatusBean authStatusBean) {
        this.authStatusBean = authStatusBean;
        showStatus();
    }

    private void showStatus() {
        // With no status, which is the case when the intent carries no extra, the label is blanked
        // and both the remark and the button are hidden until the query returns.
        if (authStatusBean == null) {
            tvStatus.setText("");
            tvRemark.setVisibility(View.GONE);
            tvContinue.setVisibility(View.GONE);
            return;
        }
        int status = authStatusBean.getStatus();
        // For example, status 2 shows STATUS_TEXT[2], while status 7 or -1 falls back to
        // STATUS_TEXT[1].
        tvStatus.setText(status >= 0 && status < STATUS_TEXT.length ? STATUS_TEXT[status] : STATUS_TEXT[1]);
        // 失败时显示审核意见，并可以回到被驳回的那一步；未审核时可以继续填写
        boolean failed = status == 3;
        tvRemark.setVisibility(failed && !TextUtils.isEmpty(authStatusBean.getAuditRemark()) ? View.VISIBLE : View.GONE);
        tvRemark.setText(authStatusBean.getAuditRemark());
        // The button shows only for status 0 (continue) and status 3 (redo); the in-review and
        // approved states give no way back into the flow.
        tvContinue.setVisibility(failed || status == 0 ? View.VISIBLE : View.GONE);
        tvContinue.setText(failed ? "重新认证" : "继续认证");
    }

    /**
     * 按 submitStep 回到要填写的那一步，同 MyFragment 的认证入口；带上 "authStatus" 供该步回填
     */
    @OnClick(R.id.continue_tv)
    public void continueAuth() {
        if (authStatusBean == null) return;
        Intent intent = new Intent();
        // Submit step 2 opens the mobile step, 3 the upload step, and 4 the real-name step; any
        // other value, such as 0 or 1, restarts at user info.
        switch (authStatusBean.getSubmitStep()) {
            case 2:
                intent.setClass(this, MobileAuthActivity.class);
                break;
            case 3:
                intent.setClass(this, VerifyUploadActivity.class);
                break;
            case 4:
                intent.setClass(this, RealNameAuthActivity.class);
                break;
            default:
                intent.setClass(this, UserInfoAuthActivity.class);
                break;
        }
        intent.putExtra("authStatus", authStatusBean);
        startActivity(intent);
        // Closing this screen means that leaving the reopened step does not land back on a stale
        // result.
        finish();
    }
}
