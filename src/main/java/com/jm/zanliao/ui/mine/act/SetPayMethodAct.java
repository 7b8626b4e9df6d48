/*
 * Shows two rows, bank card and Alipay, and marks the one matching the payMethod extra. A tap
 * reports the choice as an event and closes the screen. initData must run before initViewAndUtil,
 * because the mark is chosen from payMethod.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jm.api.util.IntentUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.config.MessageEvent;

/**
 * How a withdrawal is paid out, 0 bank card or 1 Alipay; the pick goes back as MY_INFORMATION_PAY_METHOD.
 */
public class SetPayMethodAct extends MyTitleBarActivity implements View.OnClickListener {

    private int payMethod;

    public static void actionStart(Context context, int payMethod) {
        Bundle bundle = new Bundle();
        bundle.putInt("payMethod", payMethod);
        IntentUtil.intentToActivity(context, SetPayMethodAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_set_pay_method;
    }

    @Override
    protected void initData(Bundle extras) {
        payMethod = extras.getInt("payMethod");
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.setpaymethod_act_title));
    }

    @Override
    public void initViewAndUtil() {
        int[] ids = {R.id.tv_pay_bank, R.id.tv_pay_alipay};
        for (int i = 0; i < ids.length; i++) {
            TextView row = findViewById(ids[i]);
            // The array index is the method code: 0 is the bank row and 1 the Alipay row. For
            // example, payMethod 1 gives the Alipay row xx_sel and the bank row xx_unsel, and any
            // other value leaves both rows unselected.
            row.setCompoundDrawablesWithIntrinsicBounds(0, 0, i == payMethod ? R.drawable.xx_sel : R.drawable.xx_unsel, 0);
            row.setOnClickListener(this);
        }
    }

    @Override
    public void initNetLink() {
    }

    @Override
    public void onClick(View view) {
        // Any tap posts and closes, even a tap on the row already selected; only tv_pay_alipay
        // maps to 1, and everything else maps to 0.
        postEvent(MessageEvent.MY_INFORMATION_PAY_METHOD, view.getId() == R.id.tv_pay_alipay ? 1 : 0);
        finish();
    }
}
