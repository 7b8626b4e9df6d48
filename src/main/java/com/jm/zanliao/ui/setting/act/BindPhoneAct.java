/*
 * Binds a new mobile number in two taps. tv_code asks XPAlterPswUtil to send a code, passing the
 * code view and the mobile field. The confirm button passes both fields to httpBindMobile. Only a
 * successful bind toasts and closes the screen.
 */
package com.jm.zanliao.ui.setting.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.ui.setting.util.XPAlterPswUtil;

/**
 * Binds a new mobile: a code sent to it (account/code), then account/updateMobile.
 */
public class BindPhoneAct extends MyTitleBarActivity implements View.OnClickListener {

    /**
     * One helper serves both the code request and the bind.
     */
    private XPAlterPswUtil xpAlterPswUtil;
    private EditText editMobile;
    private EditText editCode;
    private TextView tvCode;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, BindPhoneAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.setting_bind_phone));
    }

    @Override
    public void initViewAndUtil() {
        xpAlterPswUtil = new XPAlterPswUtil(this);
        editMobile = findViewById(R.id.edit_mobile);
        editCode = findViewById(R.id.edit_code);
        tvCode = findViewById(R.id.tv_code);
        tvCode.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void initNetLink() {
    }

    @Override
    public void onClick(View v) {
        // The early return keeps a code tap from also running the bind.
        if (v.getId() == R.id.tv_code) {
            // Passes the views themselves, not their text, so the helper reads the number and
            // works with the code view.
            xpAlterPswUtil.httpGetCode(tvCode, editMobile);
            return;
        }
        // Any other click, which is only btn_confirm, binds. With no error override here, a
        // failure leaves the screen open.
        xpAlterPswUtil.httpBindMobile(editMobile, editCode, new RequestCallBack() {
            @Override
            public void success(Object data) {
                showToast(R.string.verify_bind_ok);
                finish();
            }
        });
    }
}
