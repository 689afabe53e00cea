/*
 * Fills a read-only profile page. initView builds the evaluation list and its empty placeholder.
 * setInfo then fills the text rows, colored label chips and good/bad evaluation counts from a
 * PersonalInfoBean, and setEvaluateList loads the evaluation items. Optional rows are made visible
 * only when their value is present; otherwise they keep whatever visibility the layout gives them.
 * initView must run before setEvaluateList, because the adapter and empty view are created there.
 */
package com.sollevex.mom.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.sollevex.mom.R;
import com.sollevex.mom.adapter.AnchorEvaluateAdapter;
import com.sollevex.mom.base.BaseFragment;
import com.sollevex.mom.bean.AnchorEvaluateBean;
import com.sollevex.mom.bean.OnlineStatus;
import com.sollevex.mom.bean.PersonalInfoBean;
import com.sollevex.mom.bean.TagBean;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.LabelColorUtils;
import com.sollevex.mom.util.TimeUtils;
import com.sollevex.mom.view.EmptyView;

import java.util.List;
import java.util.Random;

public class UserInfoFragment extends BaseFragment {

    @BindView(R.id.tv_online_status)
    TextView tvOnlineStatus;

    @BindView(R.id.receive_rate_tv)
    TextView receiveRateTv;

    @BindView(R.id.birthday_tv)
    TextView birthdayTv;

    @BindView(R.id.constellation_tv)
    TextView constellationTv;

    @BindView(R.id.city_tv)
    TextView cityTv;

    @BindView(R.id.hobby_tv)
    TextView hobbyTv;

    @BindView(R.id.height_tv)
    TextView tvHeight;

    @BindView(R.id.weight_tv)
    TextView tvWeight;

    @BindView(R.id.visualize_label_layout)
    FlexboxLayout visualizeFlexboxLayout;

    @BindView(R.id.visualize_label_empty_tv)
    TextView tvVisualizeLabelEmpty;

    @BindView(R.id.good_evaluate_amount_tv)
    TextView tvGoodsEvaluateAmount;

    @BindView(R.id.bad_evaluate_amount_tv)
    TextView tvBadEvaluateAmount;

    @BindView(R.id.evaluate_amount_layout)
    LinearLayout llEvaluateAmount;

    @BindView(R.id.evaluate_rv)
    RecyclerView evaluateRv;

    private AnchorEvaluateAdapter evaluateAdapter;
    private EmptyView emptyView;

    /**
     * Binds the adapter to the list at once. The empty view is attached later, only when an empty
     * list arrives.
     */
    @Override
    protected void initView() {
        evaluateRv.setLayoutManager(new LinearLayoutManager(mContext));
        evaluateAdapter = new AnchorEvaluateAdapter();
        evaluateAdapter.bindToRecyclerView(evaluateRv);
        emptyView = new EmptyView(mContext);
        emptyView.setEmptyImageRes(R.mipmap.no_fans);
        emptyView.setEmptyText("暂无评价");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_data_user;
    }

    public void setInfo(PersonalInfoBean info) {
        // A type of "2" shows the evaluation count row and the list; every other type, including
        // null, hides both.
        if ("2".equals(info.getType())) {
            llEvaluateAmount.setVisibility(View.VISIBLE);
            evaluateRv.setVisibility(View.VISIBLE);
        } else {
            llEvaluateAmount.setVisibility(View.GONE);
            evaluateRv.setVisibility(View.GONE);
        }
        tvOnlineStatus.setVisibility(View.VISIBLE);
        // The status value goes through OnlineStatus.getName, and the resulting name fills the
        // format string.
        tvOnlineStatus.setText(getString(R.string.latest_login_status, OnlineStatus.getName(info.getStatus())));
        if (!TextUtils.isEmpty(info.getBirthday())) {
            birthdayTv.setVisibility(View.VISIBLE);
            // The birthday string must parse as a long. A non-numeric value throws
            // NumberFormatException and stops the rest of setInfo, so later rows are left
            // unfilled.
            String birthday = TimeUtils.getTime(Long.parseLong(info.getBirthday()), "yyyy-MM-dd");
            birthdayTv.setText(getString(R.string.str_birthday, birthday));
        }
        receiveRateTv.setVisibility(View.VISIBLE);
        receiveRateTv.setText(getString(R.string.str_answer_rate, info.getAnswerRate()));
        if (!TextUtils.isEmpty(info.getConstellation())) {
            constellationTv.setVisibility(View.VISIBLE);
            constellationTv.setText(getString(R.string.str_constellation, info.getConstellation()));
        }
        if (!TextUtils.isEmpty(info.getCity())) {
            cityTv.setVisibility(View.VISIBLE);
            cityTv.setText(getString(R.string.str_city_born, info.getCity()));
        }
        // A height or weight of 0 counts as unset, and the row keeps its layout visibility.
        if (info.getHeight() != 0) {
            tvHeight.setVisibility(View.VISIBLE);
            tvHeight.setText(getString(R.string.str_height, info.getHeight()));
        }
        if (info.getWeight() != 0) {
            tvWeight.setVisibility(View.VISIBLE);
            tvWeight.setText(getString(R.string.str_weight, info.getWeight()));
        }
        List<TagBean> hobbyList = info.getHobbiesList();
        if (hobbyList != null && !hobbyList.isEmpty()) {
            hobbyTv.setVisibility(View.VISIBLE);
            String hobbyStr = "";
            for (TagBean tagBean : hobbyList) {
                hobbyStr += tagBean.getName() + "、";
            }
            // Each name is followed by "、", so this drops the one trailing separator: [A, B]
            // builds "A、B、" and becomes "A、B". The non-empty check guarantees there is a separator
            // to strip.
            hobbyStr = hobbyStr.substring(0, hobbyStr.length() - 1);
            hobbyTv.setText(getString(R.string.str_hobby, hobbyStr));
        }
        List<TagBean> visualizeLabelList = info.getVisualizeLabels();
        if (visualizeLabelList != null && !visualizeLabelList.isEmpty()) {
            visualizeFlexboxLayout.setVisibility(View.VISIBLE);
            // addTagList only appends, so each call adds its chips after any already in the
            // flexbox.
            addTagList(visualizeLabelList);
        } else {
            tvVisualizeLabelEmpty.setVisibility(View.VISIBLE);
        }
        // The counts are set for every type, even when their row was hidden above.
        tvGoodsEvaluateAmount.setText(String.valueOf(info.getGoodEvaluateTotal()));
        tvBadEvaluateAmount.setText(String.valueOf(info.getBadEvaluateTotal()));
    }

    /**
     * Turns each label into a disabled checkbox that acts as a chip with an 11dp rounded
     * background. Each chip gets 10dp right and bottom margins so wrapped rows keep a gap.
     */
    private void addTagList(List<TagBean> visualizeLabelList) {
        for (TagBean bean : visualizeLabelList) {
            // The chip is inflated with no parent, so the FlexboxLayout params built below decide
            // its size and margins.
            CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.layout_tag_item_02, null);
            checkBox.setEnabled(false);
            checkBox.setText(bean.getName());
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DpPxConversion.dp2px(mContext, 11));
            // A label with no color gets a random entry from LabelColorUtils.colors. The choice is
            // written back into the bean, so that bean keeps the color if it is shown again.
            if (TextUtils.isEmpty(bean.getColor())) {
                bean.setColor(LabelColorUtils.colors[new Random().nextInt(LabelColorUtils.colors.length)]);
            }
            // Colors are stored without the leading "#", which is added here. Color.parseColor
            // throws IllegalArgumentException on a malformed value.
            gradientDrawable.setColor(Color.parseColor("#" + bean.getColor()));
            checkBox.setBackground(gradientDrawable);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            int dp10 = DpPxConversion.dp2px(mContext, 10);
            lp.setMargins(0, 0, dp10, dp10);
            visualizeFlexboxLayout.addView(checkBox, lp);
        }
    }

    public void setEvaluateList(List<AnchorEvaluateBean> evaluateList) {
        // The empty view is attached only for a null or empty list. The list, whatever it holds,
        // is then handed to setNewData.
        if (evaluateList == null || evaluateList.isEmpty()) {
            evaluateAdapter.setEmptyView(emptyView);
        }
        evaluateAdapter.setNewData(evaluateList);
    }
}
