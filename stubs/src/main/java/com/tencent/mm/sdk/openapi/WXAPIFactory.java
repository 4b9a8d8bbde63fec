// Stand-in for the old WeChat SDK: WeChat is never installed, so sendReq sends nothing and returns false; no payment
// is ever made and no answer ever comes. handleIntent reads an answer from the intent of the app's entry screen as the
// SDK does (only payment answers).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override public boolean registerApp(String id) { return false; }

            @Override public boolean sendReq(BaseReq req) { return false; }

            @Override public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getExtras() == null || handler == null
                        || intent.getIntExtra("_wxapi_command_type", 0) != ConstantsAPI.COMMAND_PAY_BY_WX)
                    return false;
                PayResp resp = new PayResp();
                resp.fromBundle(intent.getExtras());
                handler.onResp(resp);
                return true;
            }
        };
    }
}
