/*
 * Process-wide singleton that holds one prebuilt HTTP client for all callers to share.
 */
package com.sollevex.mom.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient of the app; every request carries the common headers.
 */
public class OkhttpManager {
    private static final OkhttpManager instance = new OkhttpManager();
    /**
     * Built once when the class loads: 15 seconds to connect, 30 seconds per read, and the
     * common-parameters interceptor on every call made through this client.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(InterceptorUtil.commonParamsInterceptor())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static OkhttpManager getInstance() {
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
