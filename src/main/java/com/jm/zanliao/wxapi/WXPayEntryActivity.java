/*
 * Turns the payment result that WeChat hands back in this activity's intent into a pay event on
 * the default EventBus. The activity finishes straight away in onCreate and shows nothing;
 * requests are ignored.
 */
package com.jm.zanliao.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.jm.zanliao.config.MessageEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns here after a payment: PAY_SUCCESS when it went through, else PAY_FAIL.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only error code 0 counts as success; any other code posts PAY_FAIL.
        EventBus.getDefault().post(new MessageEvent(resp.errCode == 0 ? MessageEvent.PAY_SUCCESS : MessageEvent.PAY_FAIL));
    }
}
