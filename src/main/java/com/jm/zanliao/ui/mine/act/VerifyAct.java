/*
 * Requires an SMS code before the bound Alipay account is changed. The code button requests a code
 * and starts a 60-second countdown. The confirm button sends the typed code, with the account and
 * name from the extras, to the remove call or the edit call, chosen by isUnbind. The code button
 * stays disabled from the tap until the request fails or the countdown ends. onDestroy cancels the
 * timer so no tick reaches the view after the screen is gone.
 */
package com.jm.zanliao.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.config.MessageEvent;
import com.jm.zanliao.ui.mine.util.BankUtil;

/**
 * SMS check for an Alipay change (ali/sendSmsCode), then ali/editAliAccount or ali/deleteAliAccount;
 * success posts MY_ADD_ALI_CARD with the name and account now bound ("" after unbinding).
 */
public class VerifyAct extends MyTitleBarActivity implements View.OnClickListener {

    private String title, aliName, aliAccount;
    private boolean isUnbind;
    private BankUtil bankUtil;
    private EditText editCode;
    private TextView tvGetCode;
    /**
     * Stays null until a code has been sent, which is why onDestroy checks it.
     */
    private CountDownTimer timer;

    /** type (1: Alipay), codeType and isBindAlipay are the caller's; the title already tells them apart. */
    public static void aliPayActionStart(Context context, int type, String title, int codeType, boolean isUnbind,
                                         boolean isBindAlipay, String aliName, String aliAccount) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean("isUnbind", isUnbind);
        bundle.putString("aliName", aliName);
        bundle.putString("aliAccount", aliAccount);
        IntentUtil.intentToActivity(context, VerifyAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_verify;
    }

    @Override
    protected void initData(Bundle extras) {
        title = extras.getString("title");
        isUnbind = extras.getBoolean("isUnbind");
        aliName = extras.getString("aliName");
        aliAccount = extras.getString("aliAccount");
    }

    @Override
    protected void initTitle() {
        setTitle(true, title);
    }

    @Override
    public void initViewAndUtil() {
        bankUtil = new BankUtil(this);
        editCode = findViewById(R.id.edit_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void initNetLink() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_get_code) {
            // Disabled before the request, so taps while it is in flight do nothing.
            tvGetCode.setEnabled(false);
            bankUtil.httpAliCode(new RequestCallBack() {
                @Override
                public void success(Object data) {
                    showToast(R.string.verify_code_sent);
                    countDown();
                }

                @Override
                public void error(Object data) {
                    // Only a failure re-enables the button here; on success it stays disabled
                    // until the countdown's onFinish.
                    tvGetCode.setEnabled(true);
                }
            });
            return;
        }
        // The code is only checked for emptiness here; whether it is correct is decided by the
        // server.
        String code = EditUtil.getEditString(editCode);
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.verify_input_code);
            return;
        }
        RequestCallBack done = new RequestCallBack() {
            @Override
            public void success(Object data) {
                showToast(isUnbind ? R.string.verify_unbind_ok : R.string.verify_bind_ok);
                // After unbinding, both values are empty strings, so listeners see that no account
                // is bound; after binding, they get the name and account just saved.
                postEvent(MessageEvent.MY_ADD_ALI_CARD, isUnbind ? "" : aliName, isUnbind ? "" : aliAccount);
                finish();
            }
        };
        if (isUnbind) {
            bankUtil.httpRemoveAliAccount(aliAccount, aliName, code, done);
        } else {
            bankUtil.httpEditAliAccount(aliAccount, aliName, code, done);
        }
    }

    private void countDown() {
        // 60000 ms in all with a tick every 1000 ms; onFinish restores the label and enables the
        // button.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long left) {
                // left / 1000 truncates, so 59400 ms left shows 59 in the verify_code_wait format.
                tvGetCode.setText(getString(R.string.verify_code_wait, (int) (left / 1000)));
            }

            @Override
            public void onFinish() {
                tvGetCode.setText(R.string.verify_get_code);
                tvGetCode.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so onTick and onFinish never touch tvGetCode after the activity is
        // destroyed.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
