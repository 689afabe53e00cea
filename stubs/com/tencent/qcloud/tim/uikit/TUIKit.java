// Stand-in for this app's TUIKit entry point: keeps the context/config, logs in through the IM client and hands
// new messages to the chat kit, the conversation kit and the app's IMEventListeners (main thread).
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TUIKit {
    private static Context appContext;
    private static TUIKitConfigs configs = new TUIKitConfigs();
    private static final List<IMEventListener> listeners = new ArrayList<>();

    /**
     * sdkAppId is ignored in this stub, unlike TUIKit, which uses it to initialize the IM SDK.
     */
    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        appContext = context.getApplicationContext();
        TUIKit.configs = configs;
        listeners.clear();
        ConversationManagerKit.getInstance().reset();
        C2CChatManagerKit.getInstance().destroyChat();
        TIMManager.getInstance().init(appContext, new TIMManager.Listener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                for (TIMMessage m : msgs) {
                    C2CChatManagerKit.getInstance().onNewMessage(m);
                    List<TIMMessage> one = Collections.singletonList(m);
                    for (IMEventListener l : new ArrayList<>(listeners)) l.onNewMessages(one);
                }
                ConversationManagerKit.getInstance().refresh();
            }

            @Override
            public void onRefresh() {
                ConversationManagerKit.getInstance().refresh();
            }

            @Override
            public void onForceOffline() {
                for (IMEventListener l : new ArrayList<>(listeners)) l.onForceOffline();
            }
        });
    }

    public static TUIKitConfigs getConfigs() {
        return configs;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void login(String userId, String userSig, final IUIKitCallBack callBack) {
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                if (callBack != null) callBack.onSuccess(null);
            }
        });
    }

    public static void logout(final IUIKitCallBack callBack) {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess(null);
            }
        });
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeIMEventListener(IMEventListener listener) {
        listeners.remove(listener);
    }
}
