/*
 * Shows an editable greeting and remark for a friend request and sends them when the title bar's
 * right button is tapped. The target's number comes in through the launch bundle, and the greeting
 * is prefilled from the user's own nick. A successful send toasts the server's message and closes
 * the screen.
 */
package com.jm.zanliao.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.zanliao.R;
import com.jm.zanliao.base.MyTitleBarActivity;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.ui.message.util.XPFansModuleUtil;

/**
 * The friend request: a greeting and a remark, sent to the user with the given number.
 */
public class ApplicationVerificationAct extends MyTitleBarActivity {

    private String no;
    private EditText editContent;
    private EditText editRemark;

    /** data: the number of the user to ask. */
    public static void actionStart(Context context, String data) {
        Bundle bundle = new Bundle();
        // The key "no" must match the one initData reads.
        bundle.putString("no", data);
        IntentUtil.intentToActivity(context, ApplicationVerificationAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.act_application_verification;
    }

    @Override
    protected void initData(Bundle extras) {
        no = extras.getString("no");
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.chat_application_verification_title), getString(R.string.chat_send));
        setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    @Override
    public void initViewAndUtil() {
        editContent = findViewById(R.id.edit_content);
        editRemark = findViewById(R.id.edit_remark);
        // The greeting template takes the user's own nick, so the message reads as coming from
        // them; the user can still edit it before sending.
        editContent.setText(getString(R.string.chat_application_verification_content, UserData.getInstance(this).getNick()));
    }

    @Override
    public void initNetLink() {
    }

    private void send() {
        new XPFansModuleUtil(this).httpAddFans(getSessionId(), no, EditUtil.getEditString(editContent),
                EditUtil.getEditString(editRemark), new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        showToast((String) data);
                        // The screen closes only on success, so after a failed send the typed text
                        // stays for another try.
                        finish();
                    }
                });
    }
}
