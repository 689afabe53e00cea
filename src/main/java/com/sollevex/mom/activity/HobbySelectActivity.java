/*
 * Lets the user pick two to five interest tags and returns them to the caller. The presenter
 * delivers the tag list to showHobbyList, which marks tags already chosen in the incoming intent
 * and hands the list to addTagList to build one colored CheckBox per tag. A listener on each box
 * keeps selectCbList in step with what is checked, enables the confirm button, and trims the
 * selection. On confirm, submitHobby reads the checked boxes back by position and returns the
 * matching beans as a result extra.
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
import com.sollevex.mom.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 选择兴趣标签
 */
public class HobbySelectActivity extends BaseMVPActivity<TagListPresenter> implements TagListContract.View {
    /**
     * Same key for the preselected tags in the starting intent and for the chosen tags in the
     * result intent.
     */
    public static final String HOBBY_LIST = "hobbyList";
    /**
     * Holds the caller's preselection until confirm, when getSelectHobbyList replaces it with the
     * user's final choice.
     */
    private List<TagBean> selectHobbyList;

    @BindView(R.id.content_layout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.confirm_tv)
    TextView tvConfirm;
    /**
     * Full tag list in display order; its indexes must match the flexbox child indexes for
     * getSelectHobbyList to work.
     */
    private List<TagBean> hobbyList;

    /**
     * Checked boxes in the order they were checked, so index 0 is always the oldest pick and is
     * the one dropped when the cap is passed.
     */
    private List<CompoundButton> selectCbList = new ArrayList<>();

    @Override
    protected TagListPresenter createPresenter() {
        return new TagListPresenter();
    }


    @Override
    protected void initView() {
        // May be null when the caller sends no preselection; showHobbyList and submitHobby both
        // check for that.
        selectHobbyList = (List<TagBean>) getIntent().getSerializableExtra(HOBBY_LIST);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter answers through showHobbyList, which builds the tag views.
        presenter.getHobbyList();
    }


    private void addTagList(List<TagBean> tagBeanList) {
        for (TagBean tagBean : tagBeanList) {
            CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.layout_tag_item_02, null);
            // 标签id
            checkBox.setTag(tagBean.getId());
            checkBox.setText(tagBean.getName());
            // 设置标签颜色
            StateListDrawable backgroundDrawable = new StateListDrawable();
            GradientDrawable checkedDrawable = new GradientDrawable();
            checkedDrawable.setCornerRadius(DpPxConversion.dp2px(this, 11));
            // 随机给标签赋颜色
            if (TextUtils.isEmpty(tagBean.getColor())) {
                // The random color is written back into the bean, so the same color is kept and
                // returned with the result.
                tagBean.setColor(LabelColorUtils.colors[new Random().nextInt(LabelColorUtils.colors.length)]);
            }
            // The stored color must be hex digits without a leading '#'; any other form makes
            // parseColor throw IllegalArgumentException.
            int color = Color.parseColor("#" + tagBean.getColor());
            checkedDrawable.setColor(color);
            backgroundDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
            // The empty state set matches every state, so it must come after the checked state or
            // it would hide it.
            backgroundDrawable.addState(new int[]{}, ContextCompat.getDrawable(this, R.drawable.solid_eeeeee_corner_11_bg));
            checkBox.setBackground(backgroundDrawable);
            // 状态
            checkBox.setChecked(tagBean.isChecked());
            if (tagBean.isChecked()) {
                selectCbList.add(checkBox);
            }
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (!isChecked){
                        Iterator<CompoundButton> iterator = selectCbList.iterator();
                        while (iterator.hasNext()){
                            CompoundButton next = iterator.next();
                             // Matches by tag id rather than by reference; the loop stops at the
                             // first match because each id appears once.
                             if (next.getTag().equals(compoundButton.getTag())){
                                 selectCbList.remove(next);
                                 break;
                             }
                        }
                    }else{
                        selectCbList.add(compoundButton);
                    }
                    // Example: with 6 boxes checked, unchecking the oldest below calls this
                    // listener again, which removes it and leaves 5, and the inner call sets the
                    // button state again.
                    tvConfirm.setEnabled(selectCbList.size() >= 2);
                    // 兴趣标签不能超过5个
                    if (selectCbList.size() > 5){
                        selectCbList.get(0).setChecked(false);
                    }

                }
            });
            // 设置标签的宽高和间距
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            int margin = DpPxConversion.dp2px(this, 10);
            // Left and bottom margins only, giving 10dp gaps between tags and between wrapped
            // rows.
            params.setMargins(margin, 0, 0, margin);
            flexboxLayout.addView(checkBox, params);
        }
    }

    @Override
    public void showHobbyList(List<TagBean> tagBeanList) {
        hobbyList = tagBeanList;
        // With a non-empty preselection the button starts enabled, since the listener only updates
        // it after a box changes.
        if (selectHobbyList != null && !selectHobbyList.isEmpty()) {
            tvConfirm.setEnabled(true);
            for (TagBean tag : hobbyList) {
                for (TagBean selectTag : selectHobbyList) {
                    if (tag.getId().equals(selectTag.getId())) {
                        tag.setChecked(true);
                        break;
                    }
                }
            }
        }
        // Only call once per screen, since each call appends new boxes and would break the index
        // match with hobbyList.
        addTagList(tagBeanList);
    }

    @OnClick(R.id.confirm_tv)
    public void submitHobby() {
        // Rebuilds the selection from the boxes themselves rather than from selectCbList.
        getSelectHobbyList();
        // Both checks remain even though the button is enabled only from two boxes, as a
        // preselection may hold a single tag.
        if (selectHobbyList == null || selectHobbyList.isEmpty()) {
            ToastUtils.showToast("请选择兴趣标签！");
        } else if (selectHobbyList.size() < 2) {
            ToastUtils.showToast("至少选择2个兴趣标签！");
        } else {
            Intent intent = new Intent();
            intent.putExtra(HOBBY_LIST, (Serializable) selectHobbyList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void getSelectHobbyList() {
        selectHobbyList = new ArrayList<>();
        for (int i = 0; i < flexboxLayout.getChildCount(); i++) {
            CheckBox cb = (CheckBox) flexboxLayout.getChildAt(i);
            if (cb.isChecked()) {
                // Child i is taken to be the box built from hobbyList element i.
                selectHobbyList.add(hobbyList.get(i));
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_hobby_select;
    }


}
