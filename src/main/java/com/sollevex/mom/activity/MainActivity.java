/*
 * Main screen: a four-page ViewPager driven by a TabLayout of icon tabs, with an unread badge on
 * the message tab. initView builds the pager, tabs and badge in that order, hooks the unread count
 * into the badge and launcher icon, and may show the user protocol dialog. initData starts a
 * ten-second keep-online timer, asks for location permission and then a one-time location fix, and
 * requests version info. The presenter answers through updateLocationSuccess and
 * getVersionSuccess, which post events and may start an app update; onDestroy stops the timer and
 * location service.
 */
package com.sollevex.mom.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.google.android.material.tabs.TabLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.umeng.socialize.UMShareAPI;
import com.sollevex.mom.R;
import com.sollevex.mom.adapter.MainFragmentAdapter;
import com.sollevex.mom.application.MyApplication;
import com.sollevex.mom.base.BaseMVPActivity;
import com.sollevex.mom.bdlocate.LocationService;
import com.sollevex.mom.bean.LocationUpdatedEvent;
import com.sollevex.mom.bean.VerifyStatusEvent;
import com.sollevex.mom.bean.VersionInfoBean;
import com.sollevex.mom.contract.MainContract;
import com.sollevex.mom.http.OkhttpManager;
import com.sollevex.mom.presenter.MaiPresenter;
import com.sollevex.mom.util.ConfigPreferenceUtil;
import com.sollevex.mom.util.PermissionUtils;
import com.sollevex.mom.util.SystemUtils;
import com.sollevex.mom.util.ThreadPoolUtils;
import com.sollevex.mom.util.ToastUtils;
import com.sollevex.mom.view.UpgradeDialog;
import com.sollevex.mom.view.UserProtocalDialog;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends BaseMVPActivity<MaiPresenter> implements MainContract.View {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private MainFragmentAdapter adapter;
    /**
     * One tab is built per entry, and this order decides tab positions, so POSITION_TAB_MESSAGE =
     * 2 points at the message icon.
     */
    private final int[] TAB_IMGS = {
            R.drawable.tab_main_nearby_selector,
            R.drawable.tab_main_voice_selector,
            R.drawable.tab_main_message_selector,
            R.drawable.tab_main_mine_selector,
    };

    private static final int POSITION_TAB_MESSAGE = 2;
    // 退出时间
    private long exitTime;

    private LocationService locationService;

    // 保持在线状态定时器
    private Timer onlineKeepTimer;

    ///定位权限申请
    private PermissionUtils permissionUtils;

    private Badge badageUnreadMsg;

    private UserProtocalDialog userProtocalDialog;

    private String fileUrl = "https://github.com/sample-user/config/blob/master/config";

    @Override
    protected MaiPresenter createPresenter() {
        return new MaiPresenter();
    }

    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initPager();
        setTabs(tabLayout, getLayoutInflater(), TAB_IMGS);
        viewPager.setCurrentItem(0);
        initBadage();
        ConversationManagerKit.getInstance().addUnreadWatcher(new ConversationManagerKit.MessageUnreadWatcher() {
            @Override
            public void updateUnread(int count, int countC2C, int countGroup) {
                // Updates both the in-app badge on the message tab and the launcher icon count
                // with the same total.
                badageUnreadMsg.setBadgeNumber(count);
                //设置角标
                ShortcutBadger.applyCount(MyApplication.getApplication(), count);
            }
        });
        // Loads conversations so the watcher above receives a first unread count.
        ConversationManagerKit.getInstance().loadConversation(null);

        // Runs after the views are built because the dialog is attached to this activity.
        showUserProtocalDialog();
    }

    /**
     * Runs the request on the shared thread pool, since a blocking OkHttp execute must not run on
     * the main thread; a non-success response sends the user through SplashActivity.relogin, while
     * an IOException is only printed.
     */
    private void getGithubConfigTxt() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = OkhttpManager.getInstance().getOkHttpClient();
                Request request = new Request.Builder().url(fileUrl).build();
                try {
                    Response response = okHttpClient.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        SplashActivity.relogin(MainActivity.this);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        ThreadPoolUtils.getInstant().execute(runnable);
    }

    private void showUserProtocalDialog() {
        // Defaults to true, so the dialog shows until something stores false under this key.
        boolean showProtocalDialog = ConfigPreferenceUtil.getInstance().getBoolean("showProtocalDialog", true);
        if (showProtocalDialog) {
            if (userProtocalDialog == null) {
                userProtocalDialog = new UserProtocalDialog(this);
            }
            userProtocalDialog.show();
        }
    }

    private void initBadage() {
        // Needs setTabs to have run first; otherwise tab 2 does not exist and getTabAt returns
        // null.
        View view = tabLayout.getTabAt(POSITION_TAB_MESSAGE).getCustomView();
        badageUnreadMsg = new QBadgeView(getActivity()).bindTarget(view)
                .setBadgePadding(3, true)
                .setGravityOffset(15, 10, true)
                .setBadgeTextSize(10, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setShowShadow(false)
                .setBadgeBackgroundColor(Color.parseColor(getString(R.string.color_FF3523)));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        super.initData();
        keepOnline();
        startLocate();

        // The reply arrives in getVersionSuccess.
        presenter.getVersionInfo();
    }

    private void keepOnline() {
        onlineKeepTimer = new Timer();
        // First run at once, then every 10000 ms on the timer's own thread rather than the main
        // thread.
        onlineKeepTimer.schedule(timerTask, 0, 10000);
    }

    /**
     * A TimerTask can be scheduled only once, so calling keepOnline a second time would throw
     * IllegalStateException.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            presenter.keepOnline();
        }
    };


    private void startLocate() {
        permissionUtils = new PermissionUtils(this);
        permissionUtils.applyLocatePermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                // Set only when permission is granted, which is why onDestroy checks it for null.
                locationService = ((MyApplication) getApplication()).locationService;
                //注册监听
                locationService.registerListener(mListener);
                locationService.start();
            }

            @Override
            public void fail() {
                ToastUtils.showToast("打开定位权限失败！");
            }
        });
    }

    private void initPager() {
        adapter = new MainFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // 四个 tab 页都保留视图，只加载一次
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        // Pager swipes update the selected tab, and the listener below makes tab taps move the
        // pager without a scroll animation.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, int[] drawable) {
        for (int i = 0; i < drawable.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Inflated with no parent because the tab becomes the view's parent through
            // setCustomView.
            View view = inflater.inflate(R.layout.item_home_menu, null);
            tab.setCustomView(view);
            ImageView imageView = view.findViewById(R.id.img_tab);
            imageView.setImageResource(drawable[i]);
            tabLayout.addTab(tab);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled after super.onDestroy, and purge drops the cancelled task from
        // the queue.
        cancelOnlineKeepTimer();
        if (null != locationService) {
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }
    }

    private void cancelOnlineKeepTimer() {
        if (null != onlineKeepTimer) {
            onlineKeepTimer.cancel();
            onlineKeepTimer.purge();
            onlineKeepTimer = null;
        }
    }

    /**
     * 返回键：回到手机桌面
     */
    @Override
    public void onBackPressed() {
        // The activity is sent behind the home screen instead of being finished.
        backHome();
    }

    /**
     * 返回桌面,连续按两次退出界面
     */
    public void backHome() {
        // Example: a press at t=5000 shows the hint and stores 5000; a press at 6500 is 1500 ms
        // later, so the home screen opens; a press at 8000 instead would show the hint again.
        if (System.currentTimeMillis() - exitTime > 2000) {//两次按返回键返回主界面
            ToastUtils.showToast("再按一次将回到桌面");
            exitTime = System.currentTimeMillis();
        } else {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }

    }

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A server-error fix is treated as a failure, and the listener stays registered for
            // the next result.
            if (bdLocation != null && bdLocation.getLocType() != BDLocation.TypeServerError) {
                String province = bdLocation.getProvince();
                String city = bdLocation.getCity();
                String lat = String.valueOf(bdLocation.getLatitude());
                String lng = String.valueOf(bdLocation.getLongitude());
                presenter.submiteUserLocate(province, city, lat, lng);
                // 只更新一次用户位置，完成后回收资源
                locationService.unregisterListener(mListener);
                locationService.stop();
            } else {
                ToastUtils.showToast("获取位置信息失败！");
            }
        }

        @Override
        public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
            super.onConnectHotSpotMessage(connectWifiMac, hotSpotState);
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            // Each diagnostic type gives the user a hint; types not listed here show nothing.
            if (locType == BDLocation.TypeNetWorkLocation) {
                // 网络定位
                if (diagnosticType == 1) {
                    // 告诉用户没有打开GPS，建议打开GPS
                    String msg = "网络定位成功，没有开启GPS，建议打开GPS会更好";
                    ToastUtils.showToast(msg);
                } else if (diagnosticType == 2) {
                    // 告诉用户没有打开wifi，建议打开wifi
                    String msg = "网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好";
                    ToastUtils.showToast(msg);
                }
            } else if (locType == BDLocation.TypeOffLineLocationFail) {
                // 检查网络
                if (diagnosticType == 3) {
                    String msg = "定位失败，请您检查您的网络状态";
                    ToastUtils.showToast(msg);

                }
            } else if (locType == BDLocation.TypeCriteriaException) {
                // 错误原因诊断
                if (diagnosticType == 4) {
                    String msg = "定位失败，无法获取任何有效定位依据";
                    ToastUtils.showToast(msg);
                } else if (diagnosticType == 5) {
                    // 建议检查运营商网络或Wi-Fi网络
                    String msg = "定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位";
                    ToastUtils.showToast(msg);
                } else if (diagnosticType == 6) {
                    // 建议插入sim卡
                    String msg = "定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试";
                    ToastUtils.showToast(msg);
                } else if (diagnosticType == 7) {
                    // 建议关闭飞行模式
                    String msg = "定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试";
                    ToastUtils.showToast(msg);
                } else if (diagnosticType == 9) {
                    String msg = "定位失败，无法获取任何有效定位依据";
                    ToastUtils.showToast(msg);
                }

            } else if (locType == BDLocation.TypeServerError) {
                // 检查定位开关和定位权限
                if (diagnosticType == 8) {
                    String msg = "定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限";
                    ToastUtils.showToast(msg);
                }
            }
        }
    };

    @Override
    public void updateLocationSuccess() {
        // Tells other screens the stored location has changed after the presenter confirms the
        // upload.
        EventBus.getDefault().post(new LocationUpdatedEvent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share SDK so its login and share callbacks are completed.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getVersionSuccess(VersionInfoBean bean) {
        if (bean != null) {
            int isVerify = bean.getIsVerify();
            // Any non-zero value counts as verified; the event lets listeners read the new flag.
            ConfigPreferenceUtil.getInstance().putBoolean("isVerify", isVerify == 0 ? false : true);
            EventBus.getDefault().post(new VerifyStatusEvent());
            // 更新APP
            if (bean.getVersionCode() > SystemUtils.getVersionCode(this)) {
                boolean force = false;
                // Only a must value of exactly 1 makes the update forced; that flag is passed to
                // setForceRedownload.
                if (1 == bean.getMust()) {
                    force = true;
                }

                DownloadBuilder builder = AllenVersionChecker
                        .getInstance()
                        .downloadOnly(UIData.create().setTitle("更新").setContent(bean.getVersionDesc()).setDownloadUrl(bean.getDownloadUrl()));
                builder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
                    @Override
                    public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                        // The custom dialog is built from the full bean rather than the title and
                        // content in UIData.
                        return new UpgradeDialog(context, bean);
                    }
                });
                builder.setForceRedownload(force);
                builder.executeMission(this);
            }
        } else {// 没获取到版本信息，isVerify 设为 false
            // With no version info the flag is stored as false, and no event is posted in this
            // branch.
            ConfigPreferenceUtil.getInstance().putBoolean("isVerify", false);
        }
    }
}
