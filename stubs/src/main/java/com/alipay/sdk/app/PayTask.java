// Stand-in for the Alipay SDK: no payment is ever made; pay() always answers "user cancelled" (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        return "resultStatus={6001};memo={payment cancelled (Alipay stand-in: no payment service)};result={}";
    }
}
