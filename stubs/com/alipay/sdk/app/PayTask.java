// Stands in for the Alipay SDK's PayTask (com.alipay.sdk.app): pays through the billing stand-in.
package com.alipay.sdk.app;

import android.app.Activity;

import com.jm.backend.Billing;

import java.util.HashMap;
import java.util.Map;

/**
 * payV2 blocks like the real one; resultStatus is "9000" when the order (out_trade_no) was paid, else "4000".
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String orderId = "";
        for (String pair : orderInfo.split("&")) {
            if (pair.startsWith("out_trade_no=")) orderId = pair.substring("out_trade_no=".length());
        }
        boolean paid = Billing.pay(orderId);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "4000");
        result.put("memo", paid ? "" : "订单支付失败");
        return result;
    }
}
