/*
 * Finds each of the fourteen views the profile fragment uses in its inflated layout and assigns
 * them to the matching fields by id. unbind nulls every one of them, so the fragment keeps no view
 * references after teardown. Each lookup uses findRequiredViewAsType, which throws with the quoted
 * field name in its message when the id is absent or the view has another type.
 */
package com.sollevex.mom.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.sollevex.mom.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
    private UserInfoFragment target;

    public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
        this.target = target;

        target.tvOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_online_status, "field 'tvOnlineStatus'", TextView.class);
        target.receiveRateTv = Utils.findRequiredViewAsType(source, R.id.receive_rate_tv, "field 'receiveRateTv'", TextView.class);
        target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
        target.constellationTv = Utils.findRequiredViewAsType(source, R.id.constellation_tv, "field 'constellationTv'", TextView.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
        target.hobbyTv = Utils.findRequiredViewAsType(source, R.id.hobby_tv, "field 'hobbyTv'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.height_tv, "field 'tvHeight'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'tvWeight'", TextView.class);
        target.visualizeFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.visualize_label_layout, "field 'visualizeFlexboxLayout'", FlexboxLayout.class);
        target.tvVisualizeLabelEmpty = Utils.findRequiredViewAsType(source, R.id.visualize_label_empty_tv, "field 'tvVisualizeLabelEmpty'", TextView.class);
        target.tvGoodsEvaluateAmount = Utils.findRequiredViewAsType(source, R.id.good_evaluate_amount_tv, "field 'tvGoodsEvaluateAmount'", TextView.class);
        target.tvBadEvaluateAmount = Utils.findRequiredViewAsType(source, R.id.bad_evaluate_amount_tv, "field 'tvBadEvaluateAmount'", TextView.class);
        target.llEvaluateAmount = Utils.findRequiredViewAsType(source, R.id.evaluate_amount_layout, "field 'llEvaluateAmount'", LinearLayout.class);
        target.evaluateRv = Utils.findRequiredViewAsType(source, R.id.evaluate_rv, "field 'evaluateRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local before the field is cleared, so the views can still be
        // nulled afterwards.
        UserInfoFragment target = this.target;
        // Clearing the field before nulling the views makes a repeated unbind fail fast instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOnlineStatus = null;
        target.receiveRateTv = null;
        target.birthdayTv = null;
        target.constellationTv = null;
        target.cityTv = null;
        target.hobbyTv = null;
        target.tvHeight = null;
        target.tvWeight = null;
        target.visualizeFlexboxLayout = null;
        target.tvVisualizeLabelEmpty = null;
        target.tvGoodsEvaluateAmount = null;
        target.tvBadEvaluateAmount = null;
        target.llEvaluateAmount = null;
        target.evaluateRv = null;
    }
}
