// Stand-in for the old WeChat SDK: the link to the WeChat app.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    /** Hands the answer WeChat started the entry screen with to the handler; false when the intent holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
