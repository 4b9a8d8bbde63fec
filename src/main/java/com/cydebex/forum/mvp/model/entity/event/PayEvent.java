package com.cydebex.forum.mvp.model.entity.event;

import com.cydebex.forum.mvp.model.entity.PayResult;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayEvent {
    public static final int CODE_ERROR = -11;
    public static final int CODE_CANCEL = -2;
    public static final int CODE_SUCCESS = 0;

    public static final int TYPE_WECHAT = 0;
    public static final int TYPE_ALIPAY = 1;

    public final int type;
    public final int code;
    public final PayResultData data;

    public static class PayResultData {
        public PayResult alipayResultData;
        public BaseResp wechatResultData;

        public PayResultData(PayResult payData) {
            this.alipayResultData = payData;
        }

        public PayResultData(BaseResp payData) {
            this.wechatResultData = payData;
        }
    }

    public PayEvent(int type, int code, PayResultData data) {
        this.type = type;
        this.code = code;
        this.data = data;
    }
}
