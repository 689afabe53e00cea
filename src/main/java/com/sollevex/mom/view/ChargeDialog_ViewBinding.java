/*
 * Butter Knife view binding for ChargeDialog. It looks up the four bound views in the source view
 * and assigns them to the dialog's fields. It wires pay_tv's click to pay() through a debouncing
 * listener. unbind clears those fields and the click listener, and it may run only once per
 * binding.
 */
package com.sollevex.mom.view;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevex.mom.R;

public class ChargeDialog_ViewBinding implements Unbinder {

    private ChargeDialog target;
    private View payView;

    public ChargeDialog_ViewBinding(ChargeDialog target) {
        // The window's decor view is used as the search root, so the dialog's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ChargeDialog_ViewBinding(final ChargeDialog target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.charge_package_rv, "field 'recyclerView'", RecyclerView.class);
        target.tvCoinAmount = Utils.findRequiredViewAsType(source, R.id.coin_amount_tv, "field 'tvCoinAmount'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        // One lookup of pay_tv serves both the tvPay field and the pay() click handler, and
        // payView keeps the reference so unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.pay_tv, "field 'tvPay' and method 'pay'");
        target.tvPay = Utils.castView(view, R.id.pay_tv, "field 'tvPay'", TextView.class);
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
    }

    @Override
    public void unbind() {
        ChargeDialog target = this.target;
        // A second unbind throws because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvCoinAmount = null;
        target.radioGroup = null;
        target.tvPay = null;

        // Removing the listener stops the view from holding a reference to the dialog through the
        // anonymous class.
        payView.setOnClickListener(null);
        payView = null;
    }
}
