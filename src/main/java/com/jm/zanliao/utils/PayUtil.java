package com.jm.zanliao.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.utils.xp.XPBaseUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Map;

/**
 * Hands a recharge order to the WeChat or Alipay SDK; the outcome comes back as PAY_SUCCESS or PAY_FAIL
 * (WeChat's through WXPayEntryActivity).
 */
public class PayUtil extends XPBaseUtil {

    public PayUtil(Context context) {
        super(context);
    }

    /** data: the WeChat Pay request the server made for the order. */
    public void startWXPay(JSONObject data) {
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), data.optString("appid"));
        api.registerApp(data.optString("appid"));
        PayReq req = new PayReq();
        req.appId = data.optString("appid");
        req.partnerId = data.optString("partnerid");
        req.prepayId = data.optString("prepayid");
        req.packageValue = data.optString("package");
        req.nonceStr = data.optString("noncestr");
        req.timeStamp = data.optString("timestamp");
        req.sign = data.optString("sign");
        api.sendReq(req);
    }

    /** The SDK blocks, so it runs off the main thread; the outcome is posted on the main thread with the amount. */
    public void startAlipayPay(final String orderInfo, final String amount) {
        final Activity activity = (Activity) getContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final boolean paid = "9000".equals(result.get("resultStatus"));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent(paid ? MessageEvent.PAY_SUCCESS : MessageEvent.PAY_FAIL, amount));
                    }
                });
            }
        }).start();
    }
}
