/*
 * After a video call, shows a screen about the other party; what it shows depends on the user type
 * stored in preferences. For type "2" it shows revenue for the room, and commit simply closes the
 * screen. For other users it loads like and dislike tags, lets up to two tags be picked in the
 * active group and submits their ids joined by commas, with type "1" for like and "0" for dislike.
 * For every user it asks whether the target is blacklisted, and the title bar's right icon opens a
 * dialog to add or remove the blacklist entry or report the user. Intent extras are read in
 * getBundleData and again in onNewIntent, which resets the tags and reloads.
 */
package com.sollevex.mom.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.BlacklistStatusBean;
import com.sollevex.mom.bean.RevenueBean;
import com.sollevex.mom.bean.TagBean;
import com.sollevex.mom.contract.CallEvaluateContract;
import com.sollevex.mom.presenter.CallEvaluatePresenter;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.GlideUtils;
import com.sollevex.mom.util.LabelColorUtils;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.CircleImageView;
import com.sollevex.mom.view.MoreDialog;
import com.sollevex.mom.view.ReportDialog;
import com.sollevex.mom.view.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @desc     : 视频通话结束后，评价对方页面
 */
public class CallEvaluateActivity extends BaseMVPActivity<CallEvaluatePresenter> implements CallEvaluateContract.View {
    @BindView(R.id.like_tag_layout)
    FlexboxLayout flLike;
    @BindView(R.id.dislike_tag_layout)
    FlexboxLayout flDislike;
    @BindView(R.id.rg_like)
    RadioGroup rgLike;
    @BindView(R.id.avatar_bg_iv)
    ImageView ivAvatarBg;
    @BindView(R.id.avatar_iv)
    CircleImageView ivAvatar;
    @BindView(R.id.nick_name_tv)
    TextView tvNickname;
    @BindView(R.id.evaluate_layout)
    LinearLayout llEvaluate;
    @BindView(R.id.revenue_layout_tv)
    LinearLayout llRevenue;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.gift_revenue_tv)
    TextView tvGiftRevenueAmount;
    @BindView(R.id.chat_revenue_tv)
    TextView tvChatRevenueAmount;
    private List<TagBean> likeTagList;
    private List<TagBean> dislikeTagList;
    /**
     * Rebuilt from the selected tags on each commit.
     */
    private String evaluateLabelId = "";
    /**
     * The default "1" matches the like group, which is the active group at start.
     */
    private String evaluateType = "1";
    /**
     * Chooses which selection list the checkbox listener and commitEvaluate use.
     */
    private boolean isLikeEvaluate = true;
    //点赞和点踩标签最多只能选择两个，所以用list来保存
    private List<CompoundButton> likeSelectCbList = new ArrayList<>();
    private List<CompoundButton> disLikeSelectCbList = new ArrayList<>();
    private String targetId, userId, targetAvatar,userType,roomId;
    private MoreDialog moreDialog;
    /**
     * Set from the server query in initData and updated after each add or remove succeeds; the
     * more dialog reads it each time it opens.
     */
    private boolean hasAddBlacklist;
    private ReportDialog reportDialog;

    @Override
    protected void getBundleData() {
        super.getBundleData();
        Intent intent = getIntent();
        getIntentData(intent);
    }

    private void getIntentData(Intent intent) {
        // An empty value when unset is not "2", so the user gets the evaluation layout.
        userType = UserPreferenceUtil.getString("user_type", "");
        userId = UserPreferenceUtil.getString("userId", "");
        targetId = intent.getStringExtra("targetId");
        targetAvatar = intent.getStringExtra("targetAvatar");
        // The room id arrives as an int extra, with 0 when it is absent, and is kept as a string;
        // for example 0 becomes "0".
        roomId = String.valueOf(intent.getIntExtra("roomId",0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Extras are reread before initData so the new request uses the new target and room. The
        // last call's tags and picks are cleared, since initData adds the tag lists again.
        getIntentData(intent);
        flLike.removeAllViews();
        flDislike.removeAllViews();
        likeSelectCbList.clear();
        disLikeSelectCbList.clear();
        initData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_call_evaluate;
    }


    @Override
    protected void initView() {
        // Type "2" sees only the revenue panel; every other type sees the evaluation panel.
        if ("2".equals(userType)) {
            llRevenue.setVisibility(View.VISIBLE);
            llEvaluate.setVisibility(View.GONE);
            titleBar.setTitleText("视频结束");

        } else {
            llRevenue.setVisibility(View.GONE);
            llEvaluate.setVisibility(View.VISIBLE);
            titleBar.setTitleText("评价");
        }

        //显示对方头像
        GlideUtils.loadAvatar(targetAvatar, ivAvatar);
        //加载背景图
        GlideUtils.loadBlurAvatar(targetAvatar, ivAvatarBg);

        //点赞或者点踩切换
        rgLike.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching groups keeps the picks in the other group's list; commit reads only
                // the list of the group that is active at that time.
                if (R.id.rb_like == checkedId) {
                    //点赞,显示点赞标签
                    flLike.setVisibility(View.VISIBLE);
                    flDislike.setVisibility(View.GONE);
                    evaluateType = "1";
                    isLikeEvaluate = true;
                } else {
                    //点踩
                    flLike.setVisibility(View.GONE);
                    flDislike.setVisibility(View.VISIBLE);
                    evaluateType = "0";
                    isLikeEvaluate = false;
                }
            }
        });

        titleBar.setOnRightIvClickListener(new TitleBar.OnRightIvClickListener() {
            @Override
            public void onClick() {
                openMore();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The blacklist status is queried for both user types, because the more dialog is open to
        // both.
        presenter.hasAddBlacklist(targetId, userId);
        if ("2".equals(userType)) {
            presenter.getRevenue(roomId);
        }else {
            presenter.getLikeTagList();
            presenter.getDislikeTagList();
        }
    }

    @Override
    protected CallEvaluatePresenter createPresenter() {
        return new CallEvaluatePresenter();
    }

    @Override
    public void showLikeTagList(List<TagBean> beanList) {
        this.likeTagList = beanList;
        addTagList(beanList, flLike);
    }

    @Override
    public void showDislikeTagList(List<TagBean> beanList) {
        this.dislikeTagList = beanList;
        addTagList(beanList, flDislike);
    }

    @Override
    public void commitSuccess() {
        finish();
    }

    @Override
    public void getRevenueSuccess(RevenueBean bean) {
        tvChatRevenueAmount.setText(getString(R.string.live_revenue_amount,bean.getLiveAmount()));
        tvGiftRevenueAmount.setText(getString(R.string.gift_revenue_amount,bean.getGiftAmount()));
    }

    @Override
    public void hasAddBlacklist(BlacklistStatusBean bean) {
        // Any non-zero value counts as already blacklisted.
        hasAddBlacklist = bean.getData() != 0;
    }

    @Override
    public void addToBlacklistSuccess() {
        ToastUtils.showToast("拉黑成功");
        hasAddBlacklist = true;
    }

    @Override
    public void removeFromBlacklistSuccess() {
        ToastUtils.showToast("取消拉黑成功");
        hasAddBlacklist = false;
    }

    public void openMore() {
        // The dialog and its listener are made once and then reused.
        if (moreDialog == null) {
            moreDialog = new MoreDialog(this);

            moreDialog.setOnClickListener(new MoreDialog.OnClickListener() {
                @Override
                public void addToBlacklist() {
                    moreDialog.dismiss();
                    presenter.addToBlacklist(userId, targetId);
                }

                @Override
                public void removeFromBlacklist() {
                    moreDialog.dismiss();
                    presenter.removeFromBlacklist(targetId);
                }

                @Override
                public void share() {

                }

                //举报
                @Override
                public void report() {
                    moreDialog.dismiss();
                    // Made lazily the first time a report is chosen, then reused.
                    if (reportDialog == null) {
                        reportDialog = new ReportDialog(CallEvaluateActivity.this);
                        reportDialog.setOnClickListener(new ReportDialog.OnClickListener() {
                            @Override
                            public void submit(String reason, String description) {
                                reportDialog.dismiss();
                                //上传举报接口
                                presenter.reportUser(userId, targetId, reason, description);
                                // The toast is shown as soon as the request is sent, without
                                // waiting for a presenter callback.
                                ToastUtils.showToast(R.string.report_success_toast);
                            }
                        });
                    }
                    reportDialog.show();
                }
            });

        }
        // Refreshed on every open, so the dialog offers add or remove according to the current
        // state.
        moreDialog.setBlacklistStatus(hasAddBlacklist);
        moreDialog.show();
    }


    /**
     * Adds one checkable tag per bean. The view tag holds the tag id, which is used to find the
     * box when it is unchecked and to build the submitted id list.
     */
    private void addTagList(List<TagBean> beanList, FlexboxLayout layout) {
        for (TagBean bean : beanList) {

            CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.layout_tag_item_02, null);
            checkBox.setTag(bean.getId());
            checkBox.setText(bean.getName());

            StateListDrawable stateListDrawable = new StateListDrawable();
            GradientDrawable gradientDrawableChecked = new GradientDrawable();
            // The corner radius of 11 dp matches the drawable used for the unchecked state.
            gradientDrawableChecked.setCornerRadius(DpPxConversion.dp2px(this, 11));

            if (TextUtils.isEmpty(bean.getColor())) {
                // A tag without a color gets a random one from LabelColorUtils.colors, written
                // back into the bean.
                bean.setColor(LabelColorUtils.colors[new Random().nextInt(LabelColorUtils.colors.length)]);
            }

            // Colors are stored without '#'; for example "FF8800" is parsed as "#FF8800".
            gradientDrawableChecked.setColor(Color.parseColor("#" + bean.getColor()));
            // The checked state is added first because StateListDrawable uses the first state set
            // that matches, and the empty set added next matches any state.
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, gradientDrawableChecked);

            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.solid_eeeeee_corner_11_bg);
            stateListDrawable.addState(new int[]{}, drawable);

            checkBox.setBackground(stateListDrawable);
            // This runs before the listener is attached, so tags that start checked are not put
            // into a selection list.
            checkBox.setChecked(bean.isChecked());

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    List<CompoundButton> cbList;
                    if (isLikeEvaluate) {
                        cbList = likeSelectCbList;
                    } else {
                        cbList = disLikeSelectCbList;
                    }
                    //选中时添加到list
                    if (isChecked) {
                        cbList.add(buttonView);
                    }
                    //取消选中时，从集合中移除
                    else {
                        // The loop stops right after the removal, because continuing to iterate
                        // after changing the list would fail.
                        for (CompoundButton cb : cbList) {
                            if (cb.getTag().equals(buttonView.getTag())) {
                                cbList.remove(cb);
                                break;
                            }
                        }
                    }

                    //如果选择数量大于两个，取消第一个选中的
                    if (cbList.size() > 2) {
                        // Unchecking the oldest box fires this listener again, which removes it.
                        // For example, checking A, B and C gives [A, B, C]; A is then unchecked
                        // and the list becomes [B, C], so the nested call does nothing more.
                        cbList.get(0).setChecked(false);
                    }

                }
            });

            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT);

            int dp10 = DpPxConversion.dp2px(this, 10);
            // Leaves a 10 dp gap on the left and below each tag.
            params.setMargins(dp10, 0, 0, dp10);

            layout.addView(checkBox, params);
        }
    }


    /**
     * The room id is passed as an int, which getIntentData reads back with 0 as the default.
     */
    public static void startCallEvaluateActivity(Context context,int roomId, String targetId, String targetAvatar) {
        Intent intent = new Intent(context, CallEvaluateActivity.class);
        intent.putExtra("roomId",roomId);
        intent.putExtra("targetId", targetId);
        intent.putExtra("targetAvatar", targetAvatar);
        context.startActivity(intent);
    }

    @OnClick(R.id.commit_tv)
    public void commitEvaluate() {
        // Users of type "2" only see revenue, so commit just closes the screen.
        if ("2".equals(userType)){
            finish();
            return;
        }

        List<CompoundButton> cbList;
        if (isLikeEvaluate) {
            cbList = likeSelectCbList;
        } else {
            cbList = disLikeSelectCbList;
        }

        // Cleared first, so the ids from an earlier attempt are not carried into this one.
        evaluateLabelId = "";
        for (int i = 0; i < cbList.size(); i++) {
            CompoundButton cb = cbList.get(i);
            // With tags 3 and 7 selected, this builds "3,7,".
            evaluateLabelId = evaluateLabelId + cb.getTag() + ",";
        }

        if (!TextUtils.isEmpty(evaluateLabelId)) {
            // Drops the trailing comma, giving "3,7"; with nothing selected the id string stays
            // empty.
            evaluateLabelId = evaluateLabelId.substring(0, evaluateLabelId.length() - 1);
        }

        // The screen closes only through commitSuccess, so it stays open if the request fails.
        presenter.commitEvaluate(targetId, userId, evaluateLabelId, roomId, evaluateType);
    }
}
