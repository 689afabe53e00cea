/*
 * Builds an OkHttp interceptor that copies each outgoing request and stamps it with one fixed set
 * of identity headers before passing it on. The values come from the user preferences (token and
 * userId), device details from SystemUtils, the package name, and a market channel. The channel is
 * taken from the config preferences or, when none is stored, read from the installed package
 * through Walle. The code keeps no state of its own, so every request reads the preferences again.
 */
package com.sollevex.mom.http;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.sollevex.mom.application.MyApplication;
import com.sollevex.mom.util.ConfigPreferenceUtil;
import com.sollevex.mom.util.SystemUtils;
import com.sollevex.mom.util.UserPreferenceUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class InterceptorUtil {

    /**
     * Each call returns a new interceptor with no fields, so the interceptor itself holds nothing
     * that concurrent requests could share.
     */
    public static Interceptor commonParamsInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                // The builder starts from the original request, so its URL, method and body stay
                // as they are and only headers are added.
                addCommonParams(builder);
                return chain.proceed(builder.build());
            }
        };
    }

    /**
     * 添加公共参数
     */
    private static void addCommonParams (Request.Builder builder) {
        // The channel is looked up under the key market, and an empty stored value counts as
        // missing, which leads to the Walle read below.
        String marketChannel = ConfigPreferenceUtil.getInstance().getString("market", "");
        if (TextUtils.isEmpty(marketChannel)) {
            // 如果没有保存过进行重新获
            marketChannel = WalleChannelReader.getChannel(MyApplication.getApplication());
            if (TextUtils.isEmpty(marketChannel)) {
                // 如果没能从walle获取到配置则视为无配置
                ConfigPreferenceUtil.getInstance().putString("market", "");
                marketChannel = "";
            }
        }
        String token = UserPreferenceUtil.getString("token", "");
        String userId = UserPreferenceUtil.getString("userId", "");
        Context context = MyApplication.getApplication();

        // addHeader appends rather than replaces, so a header already on the request keeps its old
        // value alongside the new one. The version header joins the package name and the channel
        // with an underscore: package p with channel c gives p_c, and with no channel it gives p_
        // alone.
        builder
               .addHeader("token", token)
               .addHeader("MID", userId)
               .addHeader("User-Agent", SystemUtils.getSystemModel())
               .addHeader("osType", "1")
               .addHeader("version", context.getPackageName() + "_" + marketChannel)
               .addHeader("macId", SystemUtils.getMacAddress())
               .addHeader("deviceId", SystemUtils.getDeviceId(context))
               .addHeader("market", marketChannel);
    }
}
