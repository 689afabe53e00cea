/*
 * Shows the withdrawal account. initView first shows the account passed by the caller, or the
 * not-bound text if there is none. initData then asks the presenter for the stored account, and
 * bindAccountSuccess replaces the account, fills the real name and shows or hides the tip. Once
 * the server result arrives, it always overrides the intent value.
 */
package com.sollevex.mom.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.WithdrawInfoBean;
import com.sollevex.mom.contract.BindAccountContract;
import com.sollevex.mom.presenter.BindAccountPresenter;

/**
 * @desc     : 提现用的支付宝账号。账号在第一次提现时随申请保存，这里只显示已绑定的账号和姓名
 */
public class BindAliAccountActivity extends BaseMVPActivity<BindAccountPresenter> implements BindAccountContract.View {
    @BindView(R.id.account_tv)
    TextView tvAccount;
    @BindView(R.id.real_name_tv)
    TextView tvRealName;
    @BindView(R.id.tips_tv)
    TextView tvTips;

    /**
     * account：调用方已知的账号，可以为空，服务端的结果回来前先显示它
     */
    public static void startActivity(Context context, String account) {
        // The extra may be null; initView treats null and empty the same way.
        Intent intent = new Intent(context, BindAliAccountActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bind_ali_account;
    }

    @Override
    protected BindAccountPresenter createPresenter() {
        return new BindAccountPresenter();
    }

    @Override
    protected void initView() {
        String account = getIntent().getStringExtra("account");
        // An absent or empty extra shows the same not-bound text that bindAccountSuccess uses, so
        // both paths look alike.
        tvAccount.setText(TextUtils.isEmpty(account) ? "未绑定" : account);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.bindAccount();
    }

    @Override
    public void bindAccountSuccess(WithdrawInfoBean withdrawInfoBean) {
        // A null result, or one whose account is empty, counts as unbound. For example, a bean
        // with account "" clears the name even if the bean carries one, and shows the tip.
        boolean bound = withdrawInfoBean != null && !TextUtils.isEmpty(withdrawInfoBean.getAccount());
        tvAccount.setText(bound ? withdrawInfoBean.getAccount() : "未绑定");
        tvRealName.setText(bound ? withdrawInfoBean.getRealName() : "");
        tvTips.setVisibility(bound ? View.GONE : View.VISIBLE);
    }
}
