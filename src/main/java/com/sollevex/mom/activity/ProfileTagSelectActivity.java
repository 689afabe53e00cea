/*
 * Lets the user pick profile tags from a list the presenter loads, then returns the picked tags to
 * the caller. initView reads any earlier selection from the launching intent, and initData asks
 * the presenter for all tags. showHobbyList pre-checks the tags whose id matches that selection,
 * then addTagList turns each tag into a colored CheckBox in the flex layout. selectCbList tracks
 * checked boxes in the order they were checked, keeps at most two and drives the confirm button.
 * On confirm, checked boxes are mapped back to tags by position and returned with RESULT_OK.
 */
package com.sollevex.mom.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.TagBean;
import com.sollevex.mom.contract.TagListContract;
import com.sollevex.mom.presenter.TagListPresenter;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.LabelColorUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ProfileTagSelectActivity extends BaseMVPActivity<TagListPresenter> implements TagListContract.View {

    @BindView(R.id.content_layout)
    FlexboxLayout flexboxLayout;

    @BindView(R.id.confirm_tv)
    TextView tvConfirm;

    /**
     * Tags as delivered by the presenter; their order matches the order of CheckBoxes in
     * flexboxLayout, which getSelectTagList relies on.
     */
    private List<TagBean> tagList;
    /**
     * Holds the incoming selection from the intent, possibly null, until confirm replaces it with
     * the newly picked tags.
     */
    private List<TagBean> selectTagList;

    /**
     * Checked boxes, oldest first; index 0 is the one dropped when a third box gets checked.
     */
    private List<CompoundButton> selectCbList = new ArrayList<>();
    /**
     * Intent extra key used both for the incoming selection and for the returned result.
     */
    public static final String TAG_LIST = "tagList";

    @Override
    protected void initView() {
        // Unchecked cast of a Serializable extra; null when the caller passed no selection.
        selectTagList = (List<TagBean>) getIntent().getSerializableExtra(TAG_LIST);
    }

    @Override
    protected TagListPresenter createPresenter() {
        return new TagListPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getProfileTagList();
    }

    private void addTagList(List<TagBean> list) {
        for (TagBean bean : list) {
            // Inflated with a null parent; layout params are supplied at addView below.
            CheckBox cb = (CheckBox) getLayoutInflater().inflate(R.layout.layout_tag_item_02, null);
            // The tag id is what the listener matches on to find this box in selectCbList.
            cb.setTag(bean.getId());
            cb.setText(bean.getName());

            StateListDrawable drawable = new StateListDrawable();
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(DpPxConversion.dp2px(this, 11));

            // A tag with no color gets a random palette entry, written back into the bean so the
            // same color is kept and also returned with the selection.
            if (TextUtils.isEmpty(bean.getColor())) {
                String color = LabelColorUtils.colors[new Random().nextInt(LabelColorUtils.colors.length)];
                bean.setColor(color);
            }

            // The stored color has no leading '#', so one is added before parsing.
            background.setColor(Color.parseColor("#" + bean.getColor()));

            // Checked state shows the tag color; the empty state set matches any state, so it is
            // added last as the fallback.
            drawable.addState(new int[]{android.R.attr.state_checked}, background);
            drawable.addState(new int[]{}, ContextCompat.getDrawable(this, R.drawable.solid_eeeeee_corner_11_bg));
            cb.setBackground(drawable);

            // Set before the listener is attached, so restoring a saved selection does not run the
            // listener.
            cb.setChecked(bean.isChecked());
            if (bean.isChecked()) {
                selectCbList.add(cb);
            }

            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // On uncheck, the box is found by its id tag and removed; the break stops
                    // iteration right after the list changes.
                    if (!isChecked) {
                        for (CompoundButton checkBox : selectCbList) {
                            if (checkBox.getTag().equals(buttonView.getTag())) {
                                selectCbList.remove(checkBox);
                                break;
                            }
                        }
                    } else {
                        selectCbList.add(buttonView);
                    }

                    // Confirm stays enabled only while at least one tag is checked.
                    tvConfirm.setEnabled(!(selectCbList.size() == 0));

                    // At most two tags stay selected; the oldest one is unchecked
                    if (selectCbList.size() > 2) {
                        // Unchecking fires this listener again for that box, which removes it.
                        // Example: checking A, B, then C gives [A, B, C]; A is unchecked and
                        // removed, leaving [B, C].
                        selectCbList.get(0).setChecked(false);
                    }
                }
            });

            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            int margin = DpPxConversion.dp2px(this, 10);
            // Left and bottom margins of 10dp space the tags apart.
            params.setMargins(margin, 0, 0, margin);

            flexboxLayout.addView(cb, params);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_profile_tag_select;
    }


    @Override
    public void showHobbyList(List<TagBean> list) {
        tagList = list;
        // A non-empty earlier selection enables confirm and pre-checks tags by id, so bean
        // instances from the intent need not be the same objects.
        if (selectTagList != null && !selectTagList.isEmpty()) {
            tvConfirm.setEnabled(true);
            for (TagBean bean : tagList) {
                for (TagBean selectBean : selectTagList) {
                    if (bean.getId().equals(selectBean.getId())) {
                        bean.setChecked(true);
                        break;
                    }
                }
            }
        }

        addTagList(list);
    }

    @OnClick(R.id.confirm_tv)
    public void submitHobby() {
        getSelectTagList();
        Intent intent = new Intent();
        intent.putExtra(TAG_LIST, (Serializable) selectTagList);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void getSelectTagList() {
        selectTagList = new ArrayList<>();
        // Child i must be the CheckBox built from tagList.get(i); any other child in flexboxLayout
        // would break the cast or the mapping.
        for (int i = 0; i < flexboxLayout.getChildCount(); i++) {
            CheckBox cb = (CheckBox) flexboxLayout.getChildAt(i);
            if (cb.isChecked()) {
                selectTagList.add(tagList.get(i));
            }
        }
    }
}
