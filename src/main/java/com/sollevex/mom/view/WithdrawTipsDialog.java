/*
 * Shows the withdrawal tips layout with a single button; the generated binding routes its click to
 * close, which dismisses.
 */
package com.sollevex.mom.view;

import android.content.Context;

import butterknife.OnClick;

import com.sollevex.mom.R;

public class WithdrawTipsDialog extends BaseDialog {
    public WithdrawTipsDialog(Context context) {
        super(context);
    }

    @Override
    public int initContentView() {
        return R.layout.withdraw_tips_dialog;
    }

    @OnClick(R.id.known_tv)
    public void close() {
        dismiss();
    }
}
