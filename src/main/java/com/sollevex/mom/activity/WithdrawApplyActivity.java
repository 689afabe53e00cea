/*
 * Lets the user fill in a withdrawal request, with name and account prefilled from info the
 * presenter loads. The amount comes from one of three preset buttons, the withdraw-all link, or
 * typing. initData reads the user id and requests that info; showWithdrawInfo stores it in
 * withdrawInfo. setAmount and withdrawAll both depend on it, so presets are rejected and
 * withdraw-all does nothing until it has arrived. withdraw sends the trimmed field texts to the
 * presenter, and lastCheckedId lets a rejected preset fall back to the last accepted one.
 */
package com.sollevex.mom.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.WithdrawInfoBean;
import com.sollevex.mom.contract.WithdrawApplyContract;
import com.sollevex.mom.presenter.WithdrawApplyPresenter;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.WithdrawRulesDialog;
import com.sollevex.mom.view.WithdrawTipsDialog;

public class WithdrawApplyActivity extends BaseMVPActivity<WithdrawApplyPresenter> implements WithdrawApplyContract.View {
    @BindView(R.id.sum_edt)
    EditText edtSum;
    @BindView(R.id.name_edt)
    EditText edtName;
    @BindView(R.id.account_edt)
    EditText edtAccount;
    @BindView(R.id.amount_tips_tv)
    TextView tvAmountTips;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    private WithdrawInfoBean withdrawInfo;

    private WithdrawRulesDialog rulesDialog;
    private WithdrawTipsDialog tipsDialog;
    /**
     * -1 means no preset has been accepted yet; checking -1 clears the group's selection.
     */
    private int lastCheckedId = -1;

    private String userId;
    private String withdrawAmount;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_withdraw_apply;
    }

    @Override
    protected void initView() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the three preset buttons, such as -1 when the selection is
                // cleared, are ignored.
                switch (checkedId) {
                    case R.id.radio_btn_100:
                        setAmount(checkedId, 100);
                        break;
                    case R.id.radio_btn_2000:
                        setAmount(checkedId, 2000);
                        break;
                    case R.id.radio_btn_500:
                        setAmount(checkedId, 500);
                        break;
                }
            }
        });
    }

    private void setAmount(int checkedId, int amount) {
        try {
            // Example: with an available amount of "1500", 100 and 500 are filled in and 2000 is
            // rejected. Before showWithdrawInfo runs, or with a non-numeric amount, the exception
            // is caught, nothing is filled in and the choice goes back, so it can be tapped again.
            if (amount <= Float.parseFloat(withdrawInfo.getAmount())) {
                edtSum.setText(String.valueOf(amount));
                edtSum.setSelection(String.valueOf(amount).length());
                lastCheckedId = checkedId;
            } else {
                ToastUtils.showToast("金额不能大于可提现金额");
                // Restoring the old choice fires this listener again for that button, which fills
                // in its own amount once more.
                radioGroup.check(lastCheckedId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            radioGroup.check(lastCheckedId);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        userId = UserPreferenceUtil.getString("userId", "");
        presenter.getAnchorWithdrawInfo(userId);
    }

    @OnClick(R.id.bind_ali_account_tv)
    public void bindAliAccount() {
        // Opens the account binding screen, passing an empty string.
        BindAliAccountActivity.startActivity(this, "");
    }

    @Override
    protected WithdrawApplyPresenter createPresenter() {
        return new WithdrawApplyPresenter();
    }


    @Override
    public void showWithdrawInfo(WithdrawInfoBean withdrawInfoBean) {
        this.withdrawInfo = withdrawInfoBean;
        String name = withdrawInfo.getRealName();
        // An empty name or account leaves whatever the field already holds.
        if (!TextUtils.isEmpty(name)) {
            edtName.setText(name);
            edtName.setSelection(name.length());
        }

        String account = withdrawInfo.getAccount();
        if (!TextUtils.isEmpty(account)) {
            edtAccount.setText(account);
            edtAccount.setSelection(account.length());
        }
        // The tip needs both values as format arguments, so it stays unchanged if either is
        // missing.
        if (!TextUtils.isEmpty(withdrawInfoBean.getIntegral()) && !TextUtils.isEmpty(withdrawInfoBean.getAmount())) {
            tvAmountTips.setText(getString(R.string.str_with_draw_tips, withdrawInfoBean.getIntegral(), withdrawInfoBean.getAmount()));
        }
    }

    @OnClick(R.id.withdraw_all_tv)
    public void withdrawAll() {
        if (withdrawInfo != null) {
            // Fills in the whole available amount as text, without touching the radio selection.
            withdrawAmount = withdrawInfo.getAmount();
            if (!TextUtils.isEmpty(withdrawAmount)) {
                edtSum.setText(withdrawAmount);
                edtSum.setSelection(withdrawAmount.length());
            }
        }
    }

    @OnClick(R.id.withdraw_tv)
    public void withdraw() {
        // Fields are sent as typed, only trimmed; no check on the amount is made here.
        presenter.submitWithdraw(userId, edtSum.getText().toString().trim(), edtAccount.getText().toString().trim(), edtName.getText().toString().trim());
    }

    @OnClick({R.id.withdraw_label_tv, R.id.withd_draw_tips_iv})
    public void showTipsDialog() {
        // Each dialog is built on first use and reused afterwards.
        if (tipsDialog == null) {
            tipsDialog = new WithdrawTipsDialog(this);
        }
        tipsDialog.show();
    }

    @OnClick(R.id.withdraw_rule_tv)
    public void showRulesDialog() {
        if (rulesDialog == null) {
            rulesDialog = new WithdrawRulesDialog(this);
        }
        rulesDialog.show();
    }
}
