/*
 * Sets up the app process at startup: crash reporting tagged with the install channel, social
 * sharing, the Tencent IM UI kit with one vendor's offline push, and a location service plus
 * vibrator that other code reads through public fields. Other code reaches this instance through
 * the static getApplication. Two IM message listeners share convert2String and parseCustomMessage.
 * One stays registered for the session and plays a message sound. The other is attached only while
 * no activity is started and turns custom messages into system notifications. An activity
 * lifecycle callback counts started activities to switch the IM SDK between foreground and
 * background and to add or remove that second listener; a static block installs the global
 * pull-to-refresh header and footer.
 */
package com.sollevex.mom.application;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;
import androidx.multidex.MultiDex;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.android.hms.agent.HMSAgent;
import com.meituan.android.walle.WalleChannelReader;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.imsdk.TIMBackgroundParam;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.sollevex.mom.R;
import com.sollevex.mom.activity.ChatActivity;
import com.sollevex.mom.activity.SplashActivity;
import com.sollevex.mom.activity.VideoChatActivity;
import com.sollevex.mom.bdlocate.LocationService;
import com.sollevex.mom.bean.CustomMessage;
import com.sollevex.mom.util.CallRingtoneUtils;
import com.sollevex.mom.util.IMParseUtils;
import com.sollevex.mom.util.LogUtil;

import java.util.List;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    /**
     * Assigned first thing in onCreate and null before it; initBugly reads it through
     * getApplication, so the assignment must stay ahead of the init calls.
     */
    private static MyApplication application;
    /**
     * Created in onCreate before initTuIkit, so it exists before any IM listener can call
     * parseCustomMessage.
     */
    private Gson gson;
    private RefWatcher refWatcher;
    public LocationService locationService;
    public Vibrator mVibrator;
    /**
     * Used both to create the notification channel and to build each notification, so the two
     * always name the same channel.
     */
    private String CHANNEL_ID = "jianjian";
    private String CHANNEL_NAME = "jianjian";
    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        gson = new Gson();
        // Bugly goes first so crashes in the later init steps can be reported.
        initBugly();
        initUmConfigure();
        initJpush();
        initTuIkit();
        initBaiduLocate();
    }

    public static MyApplication getApplication() {
        return application;
    }

    private void initUmConfigure() {
        // The sharing platforms' ids and keys come from string resources and are registered before
        // the sharing API is fetched.
        PlatformConfig.setWeixin(getString(R.string.weixin_app_id), getString(R.string.weixin_app_secret));
        PlatformConfig.setQQZone(getString(R.string.qq_app_id), getString(R.string.qq_app_key));
        UMConfigure.init(MyApplication.this, UMConfigure.DEVICE_TYPE_PHONE,
                "");
        UMShareAPI.get(this);
    }

    private void initJpush() {
    }

    private void initBugly() {
        // Reads the channel name that Walle writes into the APK at packaging time, so crash
        // reports can be grouped by distribution channel.
        String channel = WalleChannelReader.getChannel(MyApplication.getApplication());
        Bugly.setAppChannel(MyApplication.getApplication(), channel);
        Bugly.init(MyApplication.getApplication(), "YOUR_BUGLY_APP_ID", false);
    }

    public void initBaiduLocate() {
        // Both use the application context, so neither holds on to an activity.
        locationService = new LocationService(getApplicationContext());
        mVibrator =(Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    private void initTuIkit() {
        // Application.onCreate runs in every process of the app, so IM setup, push registration
        // and the lifecycle callback happen only in the main one.
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            TUIKitConfigs configs = com.tencent.qcloud.tim.uikit.TUIKit.getConfigs();
            // The IM app id is a numeric string resource; a non-numeric value throws
            // NumberFormatException here and aborts startup.
            configs.setSdkConfig(new TIMSdkConfig(Integer.parseInt(getString(R.string.tuikit_app_id))));
            configs.setCustomFaceConfig(new CustomFaceConfig());
            configs.setGeneralConfig(new GeneralConfig());
            com.tencent.qcloud.tim.uikit.TUIKit.init(this, Integer.parseInt(getString(R.string.tuikit_app_id)), configs);
            // The brand checks run in order and at most one vendor push service is registered;
            // other brands get none.
            if (IMFunc.isBrandXiaoMi()) { // 小米离线推送
                MiPushClient.registerPush( this, "", "");
            } else if (IMFunc.isBrandHuawei()) { // 华为离线推送
                HMSAgent.init(this);
            } else if (MzSystemUtils.isBrandMeizu(this)) { // 魅族离线推送
                PushManager.register( this, "", "");
            } else if (IMFunc.isBrandVivo()) { // vivo 离线推送
                PushClient.getInstance(getApplicationContext()).initialize();
            }
            // Registered only after TUIKit.init, because the callback calls TIMManager on each
            // foreground and background switch.
            registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback());
            com.tencent.qcloud.tim.uikit.TUIKit.addIMEventListener(new IMEventListener() {
                @Override
                public void onForceOffline() {
                    super.onForceOffline();

                }

                @Override
                public void onNewMessages(List<TIMMessage> msgs) {
                    // The payload is the first C2C custom element in the batch; a null result
                    // leaves messageBean null, so no sound plays.
                    String callData = convert2String(msgs);
                    IMParseUtils.getInstance().parseMesssage(callData);
                    CustomMessageBean messageBean = parseCustomMessage(callData);
                    if(messageBean!=null&&messageBean.data!=null){
                        // The message sound stays silent while a video call is on screen.
                        if(!VideoChatActivity.isInCall){
                            CallRingtoneUtils.getInstance().playMessageNotification();
                        }
                    }
                }
            });
        }
    }
    /**
     * Returns null for a payload that is not a CustomMessageBean in JSON, such as plain text.
     */
    private CustomMessageBean parseCustomMessage(String callData) {
        // JsonParseException also covers malformed JSON; other runtime exceptions still propagate
        // to the listener.
        try {
            return gson.fromJson(callData,CustomMessageBean.class);
        } catch (JsonParseException e) {
            // 不是 CustomMessageBean 格式的消息
            return null;
        }
    }

    /**
     * Returns null for a null or empty list, otherwise the bytes of the first custom element in a
     * one-to-one conversation turned into a String; when there is none, the initial value is
     * returned unchanged.
     */
    public String convert2String(List<TIMMessage> msgs) {
        if (msgs == null || msgs.size() == 0) {
            return null;
        }
        String callData = "";
        // The labeled break leaves both loops at the first match: for messages [group, C2C text,
        // C2C custom A, C2C custom B] the result is A's data.
        loop:for (TIMMessage msg : msgs) {
            if (msg.getConversation().getType() != TIMConversationType.C2C) continue;
            List<MessageInfo> messageInfos = MessageInfoUtil.TIMMessage2MessageInfo(msg, false);
            for (MessageInfo info : messageInfos) {
                if (info.getMsgType() != MessageInfo.MSG_TYPE_CUSTOM || !(info.getElement() instanceof TIMCustomElem)) {// 不是自定义对象消息，不会是消息邀请，过滤掉
                    continue;
                }
                TIMCustomElem elem = (TIMCustomElem) info.getElement();
                //自定义消息
                callData = new String(elem.getData());

                break loop;
            }
        }
        return callData;
    }
    /**
     * Expects dataBean.data and data.fromUser to be set; the caller checks only data.
     */
    private void createNotification(CustomMessageBean dataBean) {
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent chatIntent = new Intent(getApplicationContext(), ChatActivity.class);
        ChatInfo mChatInfo = new ChatInfo();
        mChatInfo.setType(TIMConversationType.C2C);
        mChatInfo.setId(dataBean.data.fromUser.memberId);
        mChatInfo.setChatName(dataBean.data.fromUser.nickname);
        chatIntent.putExtra("chat_info", mChatInfo);
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and swaps in the newest
        // extras, so tapping opens the chat with the latest sender.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, chatIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Notification channels exist only from API 26, and below that the builder ignores the
        // channel id.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            //设置指示灯
            notificationChannel.enableLights(false);
            //设置震动
            notificationChannel.enableVibration(false);
            // Sound, lights and vibration are all off, so these notifications are silent; the
            // foreground sound comes from the other listener instead.
            notificationChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID); // .setChannelId(CHANNEL_ID) 是 Notification添加到NotificationManager中的标识，如果需要显示此通知，与创建通道时设置的CHANNEL_ID相同时即只需要这个过滤条件，就能都显示通知

        //点击通知栏后的动作
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setSmallIcon(R.mipmap.logo);
        mBuilder.setAutoCancel(true);
        mBuilder.setSound(null);

        mBuilder.setContentTitle(dataBean.data.fromUser.nickname);
        mBuilder.setContentText(dataBean.data.content);
        // The fixed id 1 makes each new notification replace the previous one, so at most one of
        // these notifications is shown at a time.
        mNotificationManager.notify(1, mBuilder.build());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Secondary dex files must be installed here, before onCreate loads classes from them.
        MultiDex.install(base);
        // you must install multiDex whatever tinker is installed!
        Beta.installTinker();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only on emulated processes, so on devices this cleanup does
        // not run.
        Beta.unInit();
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.common_bg_color, R.color.second_grade_text_color);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header，默认是 贝塞尔雷达Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * An inner class, so its listener can call the enclosing convert2String, parseCustomMessage
     * and createNotification.
     */
    class StatisticActivityLifecycleCallback implements ActivityLifecycleCallbacks {
        private int foregroundActivities = 0;
        private boolean isChangingConfiguration;
        // Whether this process has created an activity already (a recreated one follows its old self).
        private boolean hasCreatedActivity;

        /**
         * Added when the last started activity stops and removed when one starts again, so
         * notifications are posted only while the app is in the background.
         */
        private com.tencent.qcloud.tim.uikit.base.IMEventListener mIMEventListener = new com.tencent.qcloud.tim.uikit.base.IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                // Video call invitations are left to other handling and produce no chat
                // notification.
                if (CustomMessage.convert2VideoCallData(msgs) != null) {
                    return;
                }
                String callData = convert2String(msgs);
                CustomMessageBean messageBean = parseCustomMessage(callData);
                if(messageBean!=null&&messageBean.data!=null){
                    createNotification(messageBean);
                }
            }
        };

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            LogUtil.info(TAG, "onActivityCreated bundle: " + bundle);
            // A non-null bundle on the process's first activity means it is being restored from saved
            // state after the process was killed. The app is sent back through SplashActivity instead.
            // Recreating in a living process (rotation, other configuration changes) keeps its flow.
            if(bundle!=null && !hasCreatedActivity){
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            hasCreatedActivity = true;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            foregroundActivities++;
            // Rotating a single activity gives stop (count 0, changing true, no background switch)
            // and then start (count 1, flag still true, no foreground switch), so the IM state is
            // left untouched.
            if (foregroundActivities == 1 && !isChangingConfiguration) {
                // 应用切到前台处理
                LogUtil.info(TAG, "application enter foreground");
                TIMManager.getInstance().doForeground(new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtil.error(TAG, "doForeground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.info(TAG, "doForeground success");
                    }
                });
                com.tencent.qcloud.tim.uikit.TUIKit.removeIMEventListener(mIMEventListener);
            }
            // Cleared after every start so the flag from one configuration change does not
            // suppress a later real return.
            isChangingConfiguration = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            foregroundActivities--;
            // The last visible activity has stopped, not to be recreated at once for a configuration
            // change. From here on, the listener below posts system notifications for incoming
            // messages until the app comes back to the foreground.
            if (foregroundActivities == 0 && !activity.isChangingConfigurations()) {
                // 应用切到后台处理
                LogUtil.info(TAG, "application enter background");
                // Adds up the unread count of every conversation the SDK returns and reports it as
                // the C2C unread figure, which the SDK can use for the offline badge.
                int unReadC2c = 0;
                List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
                for (TIMConversation conversation : conversations) {
                    unReadC2c += conversation.getUnreadMessageNum();
                }
                TIMBackgroundParam param = new TIMBackgroundParam();
                param.setC2cUnread(unReadC2c);
                TIMManager.getInstance().doBackground(param, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtil.error(TAG, "doBackground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.info(TAG, "doBackground success");
                    }
                });
                com.tencent.qcloud.tim.uikit.TUIKit.addIMEventListener(mIMEventListener);
            }
            // Carried over to the next onActivityStarted, which then skips the foreground switch
            // for the recreated activity.
            isChangingConfiguration = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    private void setupLeakCanary() {
        // LeakCanary runs heap analysis in its own process, which must not install another
        // watcher.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        refWatcher = LeakCanary.install(this);
    }

    /**
     * Returns the watcher set by setupLeakCanary, and null until that method has run.
     */
    public static RefWatcher getRefWatcher() {
        return application.refWatcher;
    }
}
