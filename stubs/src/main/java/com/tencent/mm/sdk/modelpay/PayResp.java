// Stand-in for the old WeChat SDK: WeChat's answer to a payment request.
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
    public String returnKey;
    public String extData;

    @Override public int getType() { return ConstantsAPI.COMMAND_PAY_BY_WX; }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        prepayId = bundle.getString("_wxapi_payresp_prepayid");
        returnKey = bundle.getString("_wxapi_payresp_returnkey");
        extData = bundle.getString("_wxapi_payresp_extdata");
    }
}
