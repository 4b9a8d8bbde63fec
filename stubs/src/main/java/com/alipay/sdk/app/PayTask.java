// Stand-in for the Alipay SDK: no payment is ever made; pay() always answers "user cancelled" (resultStatus 6001).
// Nothing in the app changes that answer; a test may replace it (the private field `answer`, by reflection) to play
// a payment that went through. `lastOrderInfo` keeps the order string the app handed over.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile String answer = "resultStatus={6001};memo={payment cancelled (Alipay stand-in: no payment service)};result={}";
    private static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        lastOrderInfo = orderInfo;
        return answer;
    }
}
