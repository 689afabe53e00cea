/*
 * Turns incoming instant-message JSON into typed objects. A first parse reads only the type code,
 * and a second parse of the same string uses the body class that code selects. Most codes post the
 * body on the default EventBus. Codes "2" and "3" post a sticky event and then restart login, code
 * "4" opens the incoming video call screen, and codes "22" and "23" post the whole wrapper.
 * Callers get the object through getInstance, which creates it once with one Gson and the
 * application context.
 */
package com.sollevex.mom.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollevex.mom.activity.SplashActivity;
import com.sollevex.mom.activity.VideoCallReceiveActivity;
import com.sollevex.mom.application.MyApplication;
import com.sollevex.mom.bean.AccountFrozenEvent;
import com.sollevex.mom.bean.CallReqeustCancelEvent;
import com.sollevex.mom.bean.CoinLackEvent;
import com.sollevex.mom.bean.ForChatAmountChangedEvent;
import com.sollevex.mom.bean.ForChatUserBean;
import com.sollevex.mom.bean.GiftSendEvent;
import com.sollevex.mom.bean.IMBaseBean;
import com.sollevex.mom.bean.JoinRoomEvent;
import com.sollevex.mom.bean.OnlineAnchorRecommendBean;
import com.sollevex.mom.bean.RoomClosedEvent;
import com.sollevex.mom.bean.VideoCallReqeustBean;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class IMParseUtils {
    /**
     * Holds the generic type for the current message; each case sets it right before the second
     * parse that reads it.
     */
    private Type type;
    private String CHANNEL_ID = "jianjian";
    private String CHANNEL_NAME = "jianjian";
    private Gson gson;
    private Context context;
    private static IMParseUtils instance;

    private IMParseUtils() {
        gson = new Gson();
        context = MyApplication.getApplication();

    }

    /**
     * Creates the object the first time it is called and returns that same object on later calls.
     */
    public static IMParseUtils getInstance() {
        if (instance == null) {
            instance = new IMParseUtils();
        }
        return instance;
    }

    /**
     * Any exception from parsing, casting or a handler is printed and swallowed, so a bad message
     * is dropped without reaching the caller.
     */
    public void parseMesssage(String message) {

        try {
            // This parse uses the raw class, so Gson has no body type and fills the body as a
            // generic map; only the type code is used from it.
            IMBaseBean imBaseBean = gson.fromJson(message, IMBaseBean.class);
            // Gson returns null for empty input, which ends processing here.
            if (imBaseBean == null) {
                return;
            }
            // A null type code throws a NullPointerException here, which the catch below handles;
            // an unknown code matches no case and the message is ignored.
            switch (imBaseBean.getType()) {
                case "1":
                    // The anonymous TypeToken subclass keeps the generic argument at runtime, so
                    // the second parse builds the body as a GiftSendEvent and the cast succeeds.
                    type = new TypeToken<IMBaseBean<GiftSendEvent>>() {
                    }.getType();
                    imBaseBean = gson.fromJson(message, type);
                    GiftSendEvent sendEvent = (GiftSendEvent) imBaseBean.getBody();
                    EventBus.getDefault().post(sendEvent);
                    break;
                // Both codes share one handler.
                case "2":
                case "3":
                    type = new TypeToken<IMBaseBean<AccountFrozenEvent>>() {
                    }.getType();
                    imBaseBean = gson.fromJson(message, type);
                    AccountFrozenEvent frozenEvent = (AccountFrozenEvent) imBaseBean.getBody();
                    // A sticky post keeps the event on the bus, so subscribers that register later
                    // still receive it; it is posted before re-login starts.
                    EventBus.getDefault().postSticky(frozenEvent);
                    SplashActivity.relogin(MyApplication.getApplication());
                    break;
                case "4":
                    type = new TypeToken<IMBaseBean<VideoCallReqeustBean>>() {
                    }.getType();
                    imBaseBean = gson.fromJson(message, type);
                    VideoCallReqeustBean reqeustBean = (VideoCallReqeustBean) imBaseBean.getBody();
                    // Unlike the other cases, this starts a screen directly with the application
                    // context instead of posting an event.
                    VideoCallReceiveActivity.startVideoReceiveActivity(context, reqeustBean);
                    break;
                case "6":
                case "7":
                    type = new TypeToken<IMBaseBean<CallReqeustCancelEvent>>() {
                    }.getType();
                    imBaseBean = gson.fromJson(message, type);
                    CallReqeustCancelEvent cancelEvent = (CallReqeustCancelEvent) imBaseBean.getBody();
                    EventBus.getDefault().post(cancelEvent);
                    break;
                case "5":
                    type = new TypeToken<IMBaseBean<JoinRoomEvent>>() {
                    }.getType();
                    imBaseBean = gson.fromJson(message, type);
                    JoinRoomEvent joinRoomEvent = (JoinRoomEvent) imBaseBean.getBody();
                    EventBus.getDefault().post(joinRoomEvent);
                    break;
                case "9":
                    type = new TypeToken<IMBaseBean<RoomClosedEvent>>() {
                    }.getType();
                    imBaseBean = gson.fromJson(message, type);
                    RoomClosedEvent roomClosedEvent = (RoomClosedEvent) imBaseBean.getBody();
                    EventBus.getDefault().post(roomClosedEvent);
                    break;
                case "8":
                    type = new TypeToken<IMBaseBean<CoinLackEvent>>() {
                    }.getType();
                    imBaseBean = gson.fromJson(message, type);
                    CoinLackEvent coinLackEvent = (CoinLackEvent) imBaseBean.getBody();
                    EventBus.getDefault().post(coinLackEvent);
                    break;
                case "20":
                    type = new TypeToken<IMBaseBean<OnlineAnchorRecommendBean>>() {
                    }.getType();
                    imBaseBean = gson.fromJson(message, type);
                    OnlineAnchorRecommendBean onlineAnchorRecommendBean = (OnlineAnchorRecommendBean) imBaseBean.getBody();
                    EventBus.getDefault().post(onlineAnchorRecommendBean);
                    break;
                case "21":
                    type = new TypeToken<IMBaseBean<ForChatAmountChangedEvent>>() {
                    }.getType();
                    imBaseBean = gson.fromJson(message, type);
                    ForChatAmountChangedEvent forChatEvent = (ForChatAmountChangedEvent) imBaseBean.getBody();
                    EventBus.getDefault().post(forChatEvent);
                    break;
                case "22":
                case "23":
                    type = new TypeToken<IMBaseBean<ForChatUserBean>>() {
                    }.getType();
                    imBaseBean = gson.fromJson(message, type);
                    // The whole wrapper is posted rather than its body, so subscribers receive an
                    // IMBaseBean whose body is a ForChatUserBean.
                    EventBus.getDefault().post(imBaseBean);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
