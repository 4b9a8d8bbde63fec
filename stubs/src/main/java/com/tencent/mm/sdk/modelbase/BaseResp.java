// Stand-in for the old WeChat SDK: base of WeChat's answers (the stand-in never produces one).
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;

    public abstract int getType();

    /** Reads the answer from the extras WeChat starts the app's entry screen with. */
    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("_wxapi_baseresp_errcode");
        errStr = bundle.getString("_wxapi_baseresp_errstr");
    }
}
