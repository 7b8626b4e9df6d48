/*
 * Shows the wallet balance and sends the five wallet buttons to their screens. initViewAndUtil
 * must run before initNetLink, because it creates the WalletDetailUtil that initNetLink uses.
 * initNetLink keeps the fetched balance in a field and writes it to tvBalance. The withdraw tap
 * reads that field, so it passes whatever the last successful fetch left, which is 0.0 before any
 * fetch. onEventCallBack runs initNetLink again on three refresh events.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.BalanceInfoBean;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.ui.mine.util.BankUtil;
import com.jm.zanliao.ui.mine.util.WalletDetailUtil;

import org.json.JSONObject;

/**
 * My wallet: the balance (wallet/getBalance), reloaded after a withdrawal or a recharge, and the ways to
 * recharge, withdraw (with the bound Alipay account), see my cards and the details.
 */
public class MyWalletAct extends MyTitleBarActivity implements View.OnClickListener {

    private TextView tvBalance;
    /**
     * Starts at 0.0 and changes only in initNetLink's success callback; the withdraw tap hands
     * this value to WithdrawAct.
     */
    private double balance;
    private WalletDetailUtil walletDetailUtil;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, MyWalletAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.mywallet_act_title));
    }

    @Override
    public void initViewAndUtil() {
        tvBalance = findViewById(R.id.tv_balance);
        // One listener, this activity, serves all five rows and onClick tells them apart by view
        // id, so a row added here also needs a case there.
        for (int id : new int[]{R.id.tv_recharge, R.id.tv_withdraw, R.id.tv_my_card, R.id.tv_details, R.id.tv_receive}) {
            findViewById(id).setOnClickListener(this);
        }
        walletDetailUtil = new WalletDetailUtil(this);
    }

    @Override
    public void initNetLink() {
        walletDetailUtil.httpBalanceInfo(new RequestCallBack() {
            @Override
            public void success(Object data) {
                // The cast relies on httpBalanceInfo handing success a BalanceInfoBean.
                balance = ((BalanceInfoBean) data).getBalance();
                // mywallet_act_tag is used as a format string whose placeholder receives
                // DoubleUtil's text for the balance.
                tvBalance.setText(String.format(getString(R.string.mywallet_act_tag), DoubleUtil.toFormatString(balance)));
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                ChargeMoneyAct.actionStart(this);
                break;
            case R.id.tv_withdraw:
                // The bound Alipay account is fetched on every tap, not cached; WithdrawAct opens
                // only when this request succeeds, so a failed request opens nothing.
                new BankUtil(this).httpGetAlipayNo(new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        // When no account is bound, data can be null; the empty object then makes
                        // both optString calls return "", so WithdrawAct gets an empty account and
                        // name.
                        JSONObject ali = data instanceof JSONObject ? (JSONObject) data : new JSONObject();
                        WithdrawAct.actionStart(getActivity(), balance, ali.optString("aliAccount"), ali.optString("aliName"));
                    }
                });
                break;
            case R.id.tv_my_card:
                MyCardListAct.actionStart(this, 0);
                break;
            case R.id.tv_details:
                WalletDetailsAct.actionStart(this, 0);
                break;
            case R.id.tv_receive:
                MyQRcodeAct.actionStart(this, MyQRcodeAct.QR_CODE_TYPE_GATHERING);
                break;
        }
    }

    @Override
    public void onEventCallBack(MessageEvent event) {
        int id = event.getId();
        // Reloads after a balance refresh, a payment or a card payment; every other event id is
        // ignored.
        if (id == MessageEvent.MY_REFRESH_BALANCE || id == MessageEvent.PAY_SUCCESS || id == MessageEvent.CARD_PAY_SUCCESS) {
            initNetLink();
        }
    }
}
