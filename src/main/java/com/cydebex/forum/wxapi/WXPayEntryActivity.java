package com.cydebex.forum.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.im.android.eventbus.EventBus;

import com.cydebex.forum.mvp.model.entity.event.PayEvent;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The screen WeChat starts (by this fixed name) with the result of a payment. The result goes out as a
 * PayEvent of type TYPE_WECHAT to the screen that asked to pay (SendGiftActivity or WebViewActivity); the
 * screen shows nothing and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        if (!mApi.handleIntent(getIntent(), this))
            finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!mApi.handleIntent(intent, this))
            finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int code = resp.errCode == BaseResp.ErrCode.ERR_OK ? PayEvent.CODE_SUCCESS
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? PayEvent.CODE_CANCEL : PayEvent.CODE_ERROR;
            EventBus.getDefault().post(new PayEvent(PayEvent.TYPE_WECHAT, code, new PayEvent.PayResultData(resp)));
        }
        finish();
    }
}
