/*
 * Shows whether a payment succeeded or failed, chosen by the type passed at launch, and offers a
 * button back.
 */
package com.jm.zanliao.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jm.api.util.IntentUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.config.MessageEvent;

/**
 * A payment's outcome (type 1: failed, else done); back to the wallet closes the recharge screen too (MY_BACK_WALLET).
 */
public class PayResultAct extends MyTitleBarActivity {

    private int type;

    public static void actionStart(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, PayResultAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initData(Bundle extras) {
        // A missing extra reads as 0, which shows success.
        type = extras.getInt("type");
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.payresult_act_title));
    }

    @Override
    public void initViewAndUtil() {
        ((TextView) findViewById(R.id.tv_result)).setText(type == 1 ? R.string.pay_result_fail : R.string.pay_result_success);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before finish. finish only closes this screen, so anything
                // else that should close must act on the event.
                postEvent(MessageEvent.MY_BACK_WALLET);
                finish();
            }
        });
    }

    @Override
    public void initNetLink() {
    }
}
