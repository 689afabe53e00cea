/*
 * Runs the coin wallet screen using two presenters. ChargePresenter loads recharge packages and
 * creates orders, while a separately attached MinePresenter fetches the user detail to refresh the
 * balance. The balance first shows the cached coinAmount preference, then refreshes on every
 * onResume and whenever a PaySuccessEventBean arrives. Each refresh writes the new value back to
 * the preference. Tapping a package creates an order with the checked payment type, and the order
 * result goes to PayUtils. The share entry appears only when the caller passed a ShareVo.
 */
package com.sollevex.mom.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevex.mom.R;
import com.sollevex.mom.adapter.ChargeItemAdapter;
import com.sollevex.mom.api.ApiService;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.ChargeItemBean;
import com.sollevex.mom.bean.PaySuccessEventBean;
import com.sollevex.mom.bean.ShareVo;
import com.sollevex.mom.bean.UserInfoBean;
import com.sollevex.mom.bean.WeChatPayResultBean;
import com.sollevex.mom.contract.ChargeContract;
import com.sollevex.mom.contract.MineContract;
import com.sollevex.mom.presenter.ChargePresenter;
import com.sollevex.mom.presenter.MinePresenter;
import com.sollevex.mom.util.PayUtils;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.ShareDialog;
import com.sollevex.mom.view.TitleBar;
import com.sollevex.mom.webview.WebViewActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的金币：余额、充值套餐（先选支付方式，点击套餐即下单支付）、充值记录和充值协议
 */
public class MyCoinActivity extends BaseMVPActivity<ChargePresenter> implements ChargeContract.View, MineContract.View {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.coin_amount_tv)
    TextView tvCoinAmount;
    @BindView(R.id.share_tv)
    TextView tvShare;
    @BindView(R.id.pay_type_rg)
    RadioGroup rgPayType;
    @BindView(R.id.charge_package_rv)
    RecyclerView recyclerView;

    /**
     * Intent extra key shared by startActivity and getBundleData.
     */
    private static final String SHARE_VO = "shareVo";

    private ChargeItemAdapter adapter;
    private PayUtils payUtils;
    // 余额取自 member/show-detail
    private MinePresenter minePresenter;
    /**
     * Null when the caller passed none; the share view is then hidden, so share() is not reached
     * through it.
     */
    private ShareVo shareVo;
    /**
     * Created on the first share tap and reused on later taps.
     */
    private ShareDialog shareDialog;
    /**
     * Read from preferences, or empty if none is stored, and passed as both arguments of
     * getUserInfo.
     */
    private String userId;

    public static void startActivity(Activity activity, ShareVo shareVo) {
        Intent intent = new Intent(activity, MyCoinActivity.class);
        intent.putExtra(SHARE_VO, shareVo);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_coin;
    }

    @Override
    protected ChargePresenter createPresenter() {
        return new ChargePresenter();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        shareVo = (ShareVo) getIntent().getSerializableExtra(SHARE_VO);
    }

    @Override
    protected void initView() {
        // Shows the cached balance at once, or 0 if none was ever stored, until getUserInfoSuccess
        // replaces it.
        tvCoinAmount.setText(String.valueOf(UserPreferenceUtil.getInt("coinAmount", 0)));
        tvShare.setVisibility(shareVo == null ? View.GONE : View.VISIBLE);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ChargeItemAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Reads the id from the adapter's current data, which is the list last given to
                // showChargePackageList.
                int packageId = adapter.getData().get(position).getId();
                // Only the WeChat button selects WeChat; any other checked id, including -1 when
                // nothing is checked, pays with Alipay.
                if (rgPayType.getCheckedRadioButtonId() == R.id.wechat_rb) {
                    presenter.getWeixinPayInfo(packageId);
                } else {
                    presenter.getAliPayInfo(packageId);
                }
            }
        });

        titleBar.setOnRightTvClickListener(new TitleBar.OnRightTvClickListener() {
            @Override
            public void onClick() {
                startActivity(new Intent(MyCoinActivity.this, ChargeRecordActivity.class));
            }
        });

        payUtils = new PayUtils(this);
        minePresenter = new MinePresenter();
        // MinePresenter is not the base class's presenter, so this activity attaches it here and
        // detaches it itself in onDestroy.
        minePresenter.attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        userId = UserPreferenceUtil.getString("userId", "");
        presenter.getChargePackageList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up balance changes made while another screen was in
        // front, such as on returning from a payment.
        minePresenter.getUserInfo(userId, userId);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where initView never assigned the presenter.
        if (minePresenter != null) {
            minePresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Registered through isRegisterEventBus returning true; delivered on the main thread because
     * the refresh leads to a view update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEventBean event) {
        minePresenter.getUserInfo(userId, userId);
    }

    @OnClick(R.id.share_tv)
    public void share() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, shareVo);
        }
        shareDialog.show();
    }

    @OnClick(R.id.recharge_protocol_tv)
    public void showRechargeProtocol() {
        WebViewActivity.starWebActivity(this, "充值协议", ApiService.RECHARGE_PROTOCOL);
    }

    @Override
    public void showChargePackageList(List<ChargeItemBean> packageList) {
        adapter.setNewData(packageList);
    }

    @Override
    public void getAliPayInfoSuccess(String orderInfo) {
        payUtils.aliPay(orderInfo);
    }

    @Override
    public void getWeixinPayInfoSuccess(WeChatPayResultBean resultBean) {
        payUtils.weChatPay(resultBean);
    }

    @Override
    public void getOrderInfoFail(String message) {
        // Ignores the message passed in and always shows the same fixed text.
        ToastUtils.showToast("获取订单信息失败!");
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfo) {
        // Writing the balance back keeps the cached value that initView shows next time up to
        // date.
        UserPreferenceUtil.putInt("coinAmount", userInfo.getMoney());
        tvCoinAmount.setText(String.valueOf(userInfo.getMoney()));
    }
}
