/*
 * Reuses the group form for a one-to-one red packet. It fixes the count and group size at 1,
 * forces normal mode and hides the count and mode controls. Because lucky is false, total() is the
 * typed money × 1, so the user pays exactly the typed amount, and send goes through sendToUser.
 */
package com.jm.zanliao.ui.radPacket;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.zanliao.R;

/**
 * 发单聊红包：群红包的界面，只有金额和祝福语
 */
public class SendRedEnvelopeAct extends SendGroupRedEnvelopeAct {

    /**
     * Only targetId goes into the bundle. groupNum is set in initData instead.
     */
    public static void actionStart(Context context, String accid) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", accid);
        IntentUtil.intentToActivity(context, SendRedEnvelopeAct.class, bundle);
    }

    @Override
    protected void initData(Bundle extras) {
        targetId = extras.getString("targetId");
        // Set to 1 so the check that the count is not above groupNum accepts the prefilled count.
        groupNum = 1;
        lucky = false;
    }

    @Override
    public void initViewAndUtil() {
        super.initViewAndUtil();
        // Prefilled before the field is hidden, so submit and total() parse a count of 1. Setting
        // it also fires the watcher.
        editNum.setText("1");
        for (int id : new int[]{R.id.tv_group_num, R.id.edit_num, R.id.tv_red_envelope_money}) {
            findViewById(id).setVisibility(View.GONE);
        }
        ((View) findViewById(R.id.tv_tip2).getParent()).setVisibility(View.GONE);
    }

    @Override
    protected void send(String money, int count, String password, String greeting, RequestCallBack callBack) {
        // count and lucky are not used for a single recipient.
        redUtil.sendToUser(targetId, money, password, greeting, callBack);
    }
}
