/*
 * Shows the withdrawal rules layout with one button whose click, wired by the generated binding,
 * just dismisses the dialog.
 */
package com.sollevex.mom.view;

import android.content.Context;

import butterknife.OnClick;

import com.sollevex.mom.R;

public class WithdrawRulesDialog extends BaseDialog {
    public WithdrawRulesDialog(Context context) {
        super(context);
    }

    @Override
    public int initContentView() {
        return R.layout.withdraw_rules_dialog;
    }

    @OnClick(R.id.known_tv)
    public void close() {
        dismiss();
    }
}
