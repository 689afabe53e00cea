/*
 * Holds one Retrofit instance for the app. It is built on the OkHttp client from OkhttpManager,
 * with the base URL from the api_base_url string resource, Gson conversion and RxJava 2 call
 * adapting. newInstance must run before getRetrofit, because only the constructor fills the static
 * fields.
 */
package com.sollevex.mom.http;

import com.google.gson.GsonBuilder;
import com.sollevex.mom.R;
import com.sollevex.mom.application.MyApplication;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static volatile RetrofitClient instance;
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;

    private RetrofitClient(){
        okHttpClient = OkhttpManager.getInstance().getOkHttpClient();
        retrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.getApplication().getString(R.string.api_base_url))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .client(okHttpClient)
                .build();
    }

    /**
     * 获取单例
     */
    public static RetrofitClient newInstance(){
        // Double-checked locking: the volatile field lets the unlocked check skip the lock once
        // the client is built. The second check inside the lock stops two threads that both saw
        // null from building two clients.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit(){
        return retrofit;
    }


}
