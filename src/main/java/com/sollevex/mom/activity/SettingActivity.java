/*
 * Settings screen. startSettingActivity passes in the phone, price and auth status. Price and
 * do-not-disturb rows show only for anchors, and actions go to the presenter, whose callbacks
 * update the labels. The do-not-disturb state is saved in preferences only after the server
 * accepts it; on failure the switch is flipped back while ignoreSwitch is set, so no new request
 * goes out. The cache size is added up over getCacheDir, and clearing keeps the folder. Account
 * deletion stores the id locally, then logs out.
 */
package com.sollevex.mom.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.sollevex.mom.R;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bean.AnchorStatusSetResultBean;
import com.sollevex.mom.bean.LivePriceBean;
import com.sollevex.mom.contract.SettingContract;
import com.sollevex.mom.popup.ForChatPricePopup;
import com.sollevex.mom.presenter.SettingPresenter;
import com.sollevex.mom.util.ConfigPreferenceUtil;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.ConfirmDialog;
import com.sollevex.mom.view.SwitchButton;
import com.sollevex.mom.webview.WebViewActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * @desc     : 设置：通话价格、勿扰模式（主播）、绑定手机、黑名单、清除缓存、关于我们、注销账号、退出登录
 */
public class SettingActivity extends BaseMVPActivity<SettingPresenter> implements SettingContract.View {
    /**
     * Matched in onActivityResult to pick up the newly bound mobile number.
     */
    private static final int REQUEST_BIND_MOBILE = 1;
    /** 勿扰开关状态：只有设置接口，没有查询接口，所以记在用户偏好里 */
    private static final String KEY_NOT_DISTURB = "notDisturb";

    RelativeLayout rlSetLivePrice;
    TextView tvCallPrice;
    RelativeLayout rlSetNotDisturb;
    TextView tvMobile;
    SwitchButton switchButton;
    TextView tvCacheSize;

    private String phone, price, userId;
    private int authStatus;
    /**
     * Price sent in the latest setLivePrice call; copied into price only when setPriceSuccess
     * arrives.
     */
    private String selectedPrice;
    // 代码里改开关时不再请求接口
    private boolean ignoreSwitch;

    /**
     * The extra keys here must match the ones read in getBundleData.
     */
    public static void startSettingActivity(Context context, String phone, String price, int authStatus) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("price", price);
        intent.putExtra("authStatus", authStatus);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        phone = getIntent().getStringExtra("phone");
        price = getIntent().getStringExtra("price");
        // Defaults to 4 when the extra is missing; only the value 2 marks an anchor in initView.
        authStatus = getIntent().getIntExtra("authStatus", 4);
        userId = UserPreferenceUtil.getString("userId", "");
    }

    @Override
    protected void initView() {
        // 价格和勿扰只对主播（认证通过）显示
        boolean isAnchor = authStatus == 2 || "2".equals(UserPreferenceUtil.getString("user_type", ""));
        // A user_type of "2" also counts as anchor, so either source is enough.
        rlSetLivePrice.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        rlSetNotDisturb.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        // An empty price keeps whatever the layout shows.
        if (!TextUtils.isEmpty(price)) {
            tvCallPrice.setText(getString(R.string.forchat_price, price));
        }
        tvMobile.setText(TextUtils.isEmpty(phone) ? "未绑定" : phone);

        // The stored state is applied before the listener is attached, so opening the screen sends
        // no request.
        switchButton.setChecked(UserPreferenceUtil.getInt(KEY_NOT_DISTURB, 0) == 1);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (!ignoreSwitch) {
                    // 2 勿扰  1 空闲
                    presenter.setAnchorStatus(isChecked ? 2 : 1);
                }
            }
        });
        tvCacheSize.setText(formatSize(getFolderSize(getCacheDir())));
    }

    public void getLivePriceList() {
        presenter.getCallPriceList();
    }

    @Override
    public void showPriceList(final List<LivePriceBean> priceList) {
        // The popup's OK callback sends the chosen price; the shown price changes only in
        // setPriceSuccess.
        ForChatPricePopup popup = new ForChatPricePopup(this, priceList);
        popup.setOnOkListener(new ForChatPricePopup.OnOkListener() {
            @Override
            public void setOk(String price) {
                // 没有滚动过也没有已选中的价格时，选的是列表第一项
                selectedPrice = TextUtils.isEmpty(price) ? priceList.get(0).getPrice() : price;
                presenter.setLivePrice(userId, selectedPrice);
            }
        });
        new XPopup.Builder(this).asCustom(popup).show();
    }

    @Override
    public void setPriceSuccess() {
        price = selectedPrice;
        tvCallPrice.setText(getString(R.string.forchat_price, price));
        ToastUtils.showToast("设置成功");
    }

    @Override
    public void setAnchorStatusSuccess(AnchorStatusSetResultBean anchorStatusSetResultBean) {
        // Saves the switch state at success time: 1 when on, 0 when off.
        UserPreferenceUtil.putInt(KEY_NOT_DISTURB, switchButton.isChecked() ? 1 : 0);
        ToastUtils.showToast(switchButton.isChecked() ? "已开启勿扰模式" : "已关闭勿扰模式");
    }

    @Override
    public void setAnchorStatusFail() {
        // With ignoreSwitch set, the listener skips the request that toggle() would trigger; it is
        // cleared right after.
        ignoreSwitch = true;
        switchButton.toggle();
        ignoreSwitch = false;
        ToastUtils.showToast("设置失败，请重试");
    }

    public void bindMobile() {
        startActivityForResult(new Intent(this, BindMobileActivity.class), REQUEST_BIND_MOBILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data updates the number, read from the "mobile" extra.
        if (requestCode == REQUEST_BIND_MOBILE && resultCode == RESULT_OK && data != null) {
            phone = data.getStringExtra("mobile");
            tvMobile.setText(phone);
        }
    }

    public void startBlacklistActivity() {
        startActivity(new Intent(this, BlacklistActivity.class));
    }

    public void clearCache() {
        // The size is read again afterwards, so any file that could not be deleted is still
        // counted.
        deleteFolder(getCacheDir());
        tvCacheSize.setText(formatSize(getFolderSize(getCacheDir())));
        ToastUtils.showToast("清除缓存成功");
    }

    public void aboutUs() {
        WebViewActivity.starWebActivity(this, "关于我们", "http://page.example/aboutUs");
    }

    public void loginOut() {
        ConfirmDialog dialog = new ConfirmDialog(this, "确定退出登录吗？", true);
        dialog.setOnOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                presenter.loginOut();
            }
        });
        dialog.show();
    }

    /**
     * 没有注销接口：把账号 id 记入 "deleteAccouns"（逗号分隔，启动页和验证码登录页会读），
     * 15 日内再登录时可撤回；然后和退出登录一样结束会话
     */
    public void deleteAccount() {
        ConfirmDialog dialog = new ConfirmDialog(this, "确定要注销账号吗？", true);
        dialog.setMessage("注销申请提交后将退出登录，请在15日内不要登录此账号，否则将撤回注销申请");
        dialog.setOnOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Comma-separated ids: empty with userId "56" gives "56"; "12,34" gives
                // "12,34,56"; "12,56" is kept unchanged, so no id is stored twice.
                String deleteAccounts = ConfigPreferenceUtil.getInstance().getString("deleteAccouns", "");
                if (TextUtils.isEmpty(deleteAccounts)) {
                    deleteAccounts = userId;
                } else if (!Arrays.asList(deleteAccounts.split(",")).contains(userId)) {
                    deleteAccounts = deleteAccounts + "," + userId;
                }
                ConfigPreferenceUtil.getInstance().putString("deleteAccouns", deleteAccounts);
                // Ends the session the same way loginOut() does; loginOutSuccess closes the
                // screen.
                presenter.loginOut();
            }
        });
        dialog.show();
    }

    @Override
    public void loginOutSuccess() {
        finish();
    }

    @Override
    public void loginFail(String msg) {
        ToastUtils.showToast(msg);
    }

    private static long getFolderSize(File file) {
        // A missing file counts 0 and a file counts its length; a folder adds up its children, and
        // an unlistable folder adds nothing.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) size += getFolderSize(f);
        }
        return size;
    }

    /**
     * 删除目录里的内容，目录本身保留
     */
    private static void deleteFolder(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Subfolders are emptied first because File.delete fails on a folder that still has
            // files.
            if (f.isDirectory()) deleteFolder(f);
            f.delete();
        }
    }

    private static String formatSize(long size) {
        // Below 1024×1024 bytes the size is shown in KB, otherwise in MB: 1536 gives "1.5KB" and
        // 3145728 gives "3.0MB".
        if (size < 1024 * 1024) {
            return String.format("%.1fKB", size / 1024f);
        }
        return String.format("%.1fMB", size / 1024f / 1024f);
    }
}
