// Stand-in for the old WeChat SDK: base of WeChat's answers (the stand-in never produces one).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();
}
