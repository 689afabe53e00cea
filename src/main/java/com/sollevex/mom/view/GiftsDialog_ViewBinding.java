/*
 * Butter Knife view binding for GiftsDialog, used by the ButterKnife.bind call in
 * GiftsDialog.initView. It finds six views in the source view and assigns them to the dialog's
 * fields. It wires charge_tv to charge() and send_tv to sendGift() through debouncing click
 * listeners. unbind clears every field and removes both listeners, and it may run only once per
 * binding.
 */
package com.sollevex.mom.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class GiftsDialog_ViewBinding implements Unbinder {
    private GiftsDialog target;

    private View chargeView;
    private View sendView;

    public GiftsDialog_ViewBinding(GiftsDialog target) {
        // Searches from the window's decor view, so the dialog's content must already be set;
        // GiftsDialog binds right after setContentView for this reason.
        this(target, target.getWindow().getDecorView());
    }

    public GiftsDialog_ViewBinding(final GiftsDialog target, View source) {
        this.target = target;

        target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tvGoldNum = Utils.findRequiredViewAsType(source, R.id.gold_num_tv, "field 'tvGoldNum'", TextView.class);
        // One lookup serves both the tvCharge field and the charge() handler, and chargeView keeps
        // it so unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.charge_tv, "field 'tvCharge' and method 'charge'");
        target.tvCharge = Utils.castView(view, R.id.charge_tv, "field 'tvCharge'", TextView.class);
        chargeView = view;
        // The debouncing listener ignores clicks that arrive before its posted reset has run on
        // the main thread, so a quick double tap triggers charge only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.charge();
            }
        });
        // The same local variable is reused for the send button's lookup, and sendView keeps the
        // reference for unbind.
        view = Utils.findRequiredView(source, R.id.send_tv, "field 'tvSend' and method 'sendGift'");
        target.tvSend = Utils.castView(view, R.id.send_tv, "field 'tvSend'", TextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendGift();
            }
        });
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_layout, "field 'llIndicator'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        GiftsDialog target = this.target;
        // A second call throws because target was cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBg = null;
        target.viewPager = null;
        target.tvGoldNum = null;
        target.tvCharge = null;
        target.tvSend = null;
        target.llIndicator = null;

        // Detaching both listeners stops the views from holding the dialog through the anonymous
        // classes.
        chargeView.setOnClickListener(null);
        chargeView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
