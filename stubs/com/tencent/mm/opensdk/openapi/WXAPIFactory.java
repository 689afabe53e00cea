// Stand-in for the WeChat OpenSDK's WXAPIFactory: the API it makes answers that WeChat is not installed.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean registerApp(String id) {
                return false;
            }

            /** Nothing can take the request, so no payment is ever made. */
            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
