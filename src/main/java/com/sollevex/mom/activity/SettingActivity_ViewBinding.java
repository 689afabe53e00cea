/*
 * Wires the settings screen's views to SettingActivity fields and click handlers, and undoes that
 * wiring later. The two-argument constructor looks up each view by id under a root view and
 * assigns six activity fields. It also attaches seven debounced click listeners, each calling one
 * activity method. The one-argument form uses the activity window's decor view as that root. Each
 * clicked view is kept in its own field so that unbind can detach its listener. unbind is meant to
 * run once after construction: it clears the activity's fields and the listeners, and a second
 * call throws.
 */
package com.sollevex.mom.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;
import com.sollevex.mom.view.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards is how a repeated unbind is detected.
     */
    private SettingActivity target;

    /**
     * Each view with a click listener is kept here so unbind can remove that listener and drop the
     * reference.
     */
    private View livePriceLayoutView;
    private View bindMobileLayoutView;
    private View blacklistView;
    private View cacheLayoutView;
    private View aboutUsView;
    private View loginOutView;
    private View deleteAccountView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // This layout is both stored in rlSetLivePrice and given a click listener, so one lookup
        // serves both, and castView checks that it is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.set_live_price_layout, "field 'rlSetLivePrice' and method 'getLivePriceList'");
        target.rlSetLivePrice = Utils.castView(view, R.id.set_live_price_layout, "field 'rlSetLivePrice'", RelativeLayout.class);
        livePriceLayoutView = view;
        // The ButterKnife debouncing listener ignores a click that follows another in quick
        // succession, so a fast double tap calls getLivePriceList once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getLivePriceList();
            }
        });
        target.tvCallPrice = Utils.findRequiredViewAsType(source, R.id.call_price_tv, "field 'tvCallPrice'", TextView.class);
        target.rlSetNotDisturb = Utils.findRequiredViewAsType(source, R.id.set_not_disturb_layout, "field 'rlSetNotDisturb'", RelativeLayout.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'tvMobile'", TextView.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchButton'", SwitchButton.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'tvCacheSize'", TextView.class);
        // From here on the views only get click handlers, so no activity field is set and only the
        // local reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.bind_mobile_layout, "method 'bindMobile'");
        bindMobileLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindMobile();
            }
        });
        view = Utils.findRequiredView(source, R.id.blacklist_tv, "method 'startBlacklistActivity'");
        blacklistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startBlacklistActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.cache_layout, "method 'clearCache'");
        cacheLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearCache();
            }
        });
        view = Utils.findRequiredView(source, R.id.about_us_tv, "method 'aboutUs'");
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.aboutUs();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_out_tv, "method 'loginOut'");
        loginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginOut();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_accout_tv, "method 'deleteAccount'");
        deleteAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteAccount();
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first, so any later call reaches the check above.
        this.target = null;

        // After this point the activity's view fields are null, and any activity code still
        // reading them would get null.
        target.rlSetLivePrice = null;
        target.tvCallPrice = null;
        target.rlSetNotDisturb = null;
        target.tvMobile = null;
        target.switchButton = null;
        target.tvCacheSize = null;

        // Each listener is an anonymous class that captures the activity, so removing it stops the
        // view from keeping the activity reachable.
        livePriceLayoutView.setOnClickListener(null);
        livePriceLayoutView = null;
        bindMobileLayoutView.setOnClickListener(null);
        bindMobileLayoutView = null;
        blacklistView.setOnClickListener(null);
        blacklistView = null;
        cacheLayoutView.setOnClickListener(null);
        cacheLayoutView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        loginOutView.setOnClickListener(null);
        loginOutView = null;
        deleteAccountView.setOnClickListener(null);
        deleteAccountView = null;
    }
}
