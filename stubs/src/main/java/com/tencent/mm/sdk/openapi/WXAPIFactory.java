// Stand-in for the old WeChat SDK: WeChat is never installed, so sendReq sends nothing and returns false; no payment
// is ever made and no answer ever comes.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override public boolean registerApp(String id) { return false; }

            @Override public boolean sendReq(BaseReq req) { return false; }

            @Override public boolean isWXAppInstalled() { return false; }
        };
    }
}
