package com.sollevex.mom.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevex.mom.R;
import com.sollevex.mom.activity.AccountDetailActivity;
import com.sollevex.mom.activity.AuthResultActivity;
import com.sollevex.mom.activity.FansListActivity;
import com.sollevex.mom.activity.FavoriteListActivity;
import com.sollevex.mom.activity.MobileAuthActivity;
import com.sollevex.mom.activity.MyCoinActivity;
import com.sollevex.mom.activity.MyGradeActivity;
import com.sollevex.mom.activity.MyIntegralActivity;
import com.sollevex.mom.activity.PersonalInfoActivity;
import com.sollevex.mom.activity.RealNameAuthActivity;
import com.sollevex.mom.activity.SettingActivity;
import com.sollevex.mom.activity.UserInfoAuthActivity;
import com.sollevex.mom.activity.VerifyUploadActivity;
import com.sollevex.mom.activity.WatchListActivity;
import com.sollevex.mom.base.BaseMVPFragment;
import com.sollevex.mom.bean.AuthStatusBean;
import com.sollevex.mom.bean.ShareVo;
import com.sollevex.mom.bean.UserInfoBean;
import com.sollevex.mom.contract.AuthStatusContract;
import com.sollevex.mom.contract.MineContract;
import com.sollevex.mom.presenter.AuthStatusPresenter;
import com.sollevex.mom.presenter.MinePresenter;
import com.sollevex.mom.util.DpPxConversion;
import com.sollevex.mom.util.GlideUtils;
import com.sollevex.mom.util.GradeUtil;
import com.sollevex.mom.util.TimeUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.CircleHeadImageView;
import com.sollevex.mom.view.ShareDialog;

public class MyFragment extends BaseMVPFragment<MinePresenter>
        implements MineContract.View, AuthStatusContract.View {

    @BindView(R.id.nickname_tv)
    TextView tvNickName;
    @BindView(R.id.id_tv)
    TextView tvId;
    @BindView(R.id.fans_amount_tv)
    TextView tvFansAmount;
    @BindView(R.id.attention_amount_tv)
    TextView tvAttentionAmount;
    @BindView(R.id.favorite_amount_tv)
    TextView tvFavoriteAmount;
    @BindView(R.id.coin_amount_tv)
    TextView tvCoinAmount;
    @BindView(R.id.avatar_iv)
    CircleHeadImageView ivAvatar;
    @BindView(R.id.level_iv)
    ImageView ivLevel;
    @BindView(R.id.vip_tips_tv)
    TextView tvVipTips;
    @BindView(R.id.gender_iv)
    ImageView ivGender;
    @BindView(R.id.paying_user_flag)
    ImageView ivPayFlag;
    private String userId;
    private UserInfoBean userInfoBean;
    private AuthStatusPresenter authStatusPresenter;
    private ShareDialog shareDialog;
    private String avatar;
    private ShareVo shareVo;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        super.initData();
        userId = UserPreferenceUtil.getString("userId", "");
        authStatusPresenter = new AuthStatusPresenter();
        authStatusPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        if (authStatusPresenter != null) {
            authStatusPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.getUserInfo(userId, userId);

    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @OnClick(R.id.setting_tv)
    public void startSettingActivity() {
        String phone = "";
        String price = "";
        int authStatus = 4;

        if (userInfoBean != null) {
            phone = userInfoBean.getMobile();
            price = userInfoBean.getPrice();
            authStatus = userInfoBean.getStatus();
        }
        SettingActivity.startSettingActivity(mContext, phone, price, authStatus);
    }

    @OnClick(R.id.user_ll)
    public void startInfoActivity() {
        Intent intent = new Intent(mContext, PersonalInfoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.acount_detail_tv)
    public void startAccountDetailActivity() {
        Intent intent = new Intent(mContext, AccountDetailActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fans_layout)
    public void checkMyFans() {
        Intent intent = new Intent(mContext, FansListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.attention_layout)
    public void checkMyAttention() {
        Intent intent = new Intent(mContext,WatchListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.favorite_layout)
    public void checkMyFavorite() {
        Intent intent = new Intent(mContext,FavoriteListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.coin_layout)
    public void checkMyCoin() {
        MyCoinActivity.startActivity(getActivity(), shareVo);
    }

    @OnClick(R.id.integral_layout)
    public void checkMyIntegral() {
        int integralAmount = 0;
        if (userInfoBean != null) {
            integralAmount = userInfoBean.getIntegral();
        }
        MyIntegralActivity.startMyIntegralActivity(mContext, integralAmount);
    }

    @OnClick(R.id.user_auth)
    public void startAuth() {
        authStatusPresenter.getAuthStatus();
    }

    @OnClick(R.id.share_tv)
    public void share() {

        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity(), shareVo);
        }
        shareDialog.show();
    }

    @Override
    public void getAuthStatusSuccess(AuthStatusBean authStatusBean) {
        int status = authStatusBean.getStatus();
        int submitStep = authStatusBean.getSubmitStep();

        if (status == 0 || status == 1 || status == 2) {
            AuthResultActivity.startActivity(mContext, authStatusBean);
            return;
        }

        if (status != 3) return;
        Intent intent = new Intent();
        switch (submitStep) {
            case 1:
                intent.setClass(mContext, UserInfoAuthActivity.class);
                break;
            case 2:
                intent.setClass(mContext, MobileAuthActivity.class);
                break;
            case 3:
                intent.setClass(mContext, VerifyUploadActivity.class);
                break;
            case 4:
                intent.setClass(mContext, RealNameAuthActivity.class);
                break;
            case 0:
                intent.setClass(mContext, UserInfoAuthActivity.class);
                break;
        }
        // 被驳回后重新提交的那一步要用它回填资料、决定提交后去哪
        intent.putExtra("authStatus", authStatusBean);

        startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        tvNickName.setText(userInfoBean.getNickname());
        tvId.setText(getString(R.string.str_id, userInfoBean.getMemberId()));

        if ("2".equals(userInfoBean.getType())) {
            ivPayFlag.setVisibility(View.VISIBLE);
            ivPayFlag.setImageResource(R.mipmap.mine_auth_anchor_flag);
            ivAvatar.setBorderWidth(DpPxConversion.dp2px(mContext, 2));
            ivAvatar.setBorderColor(ContextCompat.getColor(mContext, R.color.auth_anchor_avatar_border));
            tvVipTips.setText("您已享有永久特权");
        } else if ("1".equals(userInfoBean.getIsVip())) {
            ivPayFlag.setVisibility(View.VISIBLE);
            ivPayFlag.setImageResource(R.mipmap.mine_paying_user_flag);
            ivAvatar.setBorderWidth(DpPxConversion.dp2px(mContext, 2));
            ivAvatar.setBorderColor(ContextCompat.getColor(mContext, R.color.charge_user_avatar_border));
            if (!TextUtils.isEmpty(userInfoBean.getDueTime())) {
                String dueTime = TimeUtils.getTime(Long.parseLong(userInfoBean.getDueTime()),
                        "yyyy-MM-dd HH:mm");
                tvVipTips.setText(getString(R.string.vip_due_time, dueTime));
            }
        } else if ("2".equals(userInfoBean.getIsVip())) {
            ivPayFlag.setVisibility(View.GONE);
            ivAvatar.setBorderWidth(0);
            tvVipTips.setText("您的特权已到期，请继续充值");
        } else {
            ivPayFlag.setVisibility(View.GONE);
            ivAvatar.setBorderWidth(0);
            tvVipTips.setText("*首次充值任意金额都可成为特权用户*");
        }

        tvFansAmount.setText(String.valueOf(userInfoBean.getFans()));
        tvAttentionAmount.setText(String.valueOf(userInfoBean.getFavorite()));
        tvFavoriteAmount.setText(userInfoBean.getVoiceFavoriteTotal());
        tvCoinAmount.setText(String.valueOf(userInfoBean.getMoney()));
        avatar = userInfoBean.getPhoto();
        GlideUtils.loadAvatar(avatar, ivAvatar);

        UserPreferenceUtil.putString("nickName", userInfoBean.getNickname());
        UserPreferenceUtil.putInt("coinAmount", userInfoBean.getMoney());
        UserPreferenceUtil.putInt("integralAmount", userInfoBean.getIntegral());
        UserPreferenceUtil.putString("userAvatar", userInfoBean.getPhoto());
        GradeUtil.showGrade(ivLevel, userInfoBean.getGrade());
        if ("2".equals(userInfoBean.getSex())) {
            //女
            ivGender.setImageResource(R.mipmap.info_female);
        } else {
            ivGender.setImageResource(R.mipmap.info_male);
        }

        shareVo = userInfoBean.getPromotionShareVO();
        // The next share builds its dialog with the data just loaded.
        shareDialog = null;

    }

    @OnClick(R.id.level_ll)
    public void checkGrade() {
        Intent intent = new Intent(mContext, MyGradeActivity.class);
        startActivity(intent);
    }
}
