/*
 * Validates input and sends the account requests for changing the password, real-name verification
 * and binding a new phone. Each request reads the user token, or takes a session id, at the time
 * of the call and goes through UserHttpTool. The request runs only after the local checks pass. A
 * failed check shows a toast and sends nothing. Both code requests go through sendCode. sendCode
 * locks the code button until the request fails or a 60-second countdown ends. Real-name binding
 * takes two calls: httpBankBindGetCode first, then httpRealNameMobileBind with the code the user
 * received.
 */
package com.jm.zanliao.ui.setting.util;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.widget.toast.MyToast;
import com.jm.zanliao.R;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.http.tool.UserHttpTool;
import com.jm.zanliao.listener.CallBackResultListener;
import com.jm.zanliao.utils.xp.XPBaseUtil;

/**
 * Password change, real-name verification and phone binding: the input checks, the SMS codes (with a
 * 60 s countdown on the code button) and the requests.
 */
public class XPAlterPswUtil extends XPBaseUtil {

    public XPAlterPswUtil(Context context) {
        super(context);
    }

    /**
     * Fetched from HttpCenter on every call instead of being kept in a field.
     */
    private UserHttpTool tool() {
        return HttpCenter.getInstance(getContext()).getUserHttpTool();
    }

    /**
     * Read on every call, so each request carries the session that is current at that moment.
     */
    private String token() {
        return UserData.getInstance(getContext()).getToken();
    }

    private void toast(int stringRes) {
        MyToast.showToast(getContext(), getContext().getString(stringRes));
    }

    /** New password 6-16 characters and typed twice alike, then account/updatePwd; success closes the screen. */
    public void httpSubmitData(EditText oldPsw, EditText newPsw, EditText newPsw2, String sessionId) {
        String psw = EditUtil.getEditString(newPsw);
        // The length limits are inclusive. A 5-character password is rejected, and both 6 and 16
        // characters pass.
        if (psw.length() < 6 || psw.length() > 16) {
            toast(R.string.updatepsw_length);
            return;
        }
        // The repeat is compared only after the length check, so a too-short password gets the
        // length toast even when both fields match.
        if (!psw.equals(EditUtil.getEditString(newPsw2))) {
            toast(R.string.updatepsw_not_same);
            return;
        }
        // The old password is not checked locally and goes to the server as typed. On success the
        // context is cast to Activity, so this util must be built with an Activity.
        tool().httpUpdatePwd(sessionId, EditUtil.getEditString(oldPsw), psw, new CallBackResultListener(getContext(), new RequestCallBack() {
            @Override
            public void success(Object data) {
                toast(R.string.updatepsw_ok);
                ((Activity) getContext()).finish();
            }
        }));
    }

    /** Checks the ID number, then has a code sent to the user's mobile for the real-name check. */
    public void httpBankBindGetCode(TextView codeButton, String idNumber, String realName) {
        // Only the ID number is checked. The real name is sent as given.
        if (!StringUtil.checkIdentityCode(idNumber)) {
            toast(R.string.verified_id_error);
            return;
        }
        // A null mobile is what makes sendCode pick the real-name request.
        sendCode(codeButton, null, realName, idNumber);
    }

    /**
     * The code is not checked locally. It is the one sent after httpBankBindGetCode.
     */
    public void httpRealNameMobileBind(String smsCode, RequestCallBack callBack) {
        tool().httpYztRegister(token(), smsCode, new CallBackResultListener(getContext(), callBack));
    }

    /** Has a code sent (account/code) to the new mobile typed in. */
    public void httpGetCode(TextView codeButton, EditText mobile) {
        String number = EditUtil.getEditString(mobile);
        // An invalid number stops here, before sendCode, so the button is never disabled.
        if (!StringUtil.isMobile(number)) {
            toast(R.string.text_mobile_error);
            return;
        }
        sendCode(codeButton, number, null, null);
    }

    public void httpBindMobile(EditText mobile, EditText code, RequestCallBack callBack) {
        String number = EditUtil.getEditString(mobile);
        if (!StringUtil.isMobile(number)) {
            toast(R.string.text_mobile_error);
            return;
        }
        // The number is checked before the code, so a bad number and an empty code together show
        // only the mobile toast.
        if (StringUtil.isEmpty(EditUtil.getEditString(code))) {
            toast(R.string.verify_input_code);
            return;
        }
        tool().httpUpdateMobile(token(), number, EditUtil.getEditString(code), new CallBackResultListener(getContext(), callBack));
    }

    /** account/code to mobile, or with mobile null the real-name code; the button counts down once sent. */
    private void sendCode(final TextView codeButton, String mobile, String realName, String idNumber) {
        // The button is disabled before the request so repeated taps can't send several codes.
        // Only error or the end of the countdown enables it again.
        codeButton.setEnabled(false);
        CallBackResultListener listener = new CallBackResultListener(getContext(), new RequestCallBack() {
            @Override
            public void success(Object data) {
                toast(R.string.verify_code_sent);
                // The countdown runs for 60,000 ms and ticks every 1,000 ms.
                new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long left) {
                        // The seconds are truncated. With 59,400 ms left the button shows 59.
                        codeButton.setText(getContext().getString(R.string.verify_code_wait, (int) (left / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        // The original label comes back when the countdown ends.
                        codeButton.setText(R.string.verify_get_code);
                        codeButton.setEnabled(true);
                    }
                }.start();
            }

            @Override
            public void error(Object data) {
                // A failed request enables the button again right away, with no countdown.
                codeButton.setEnabled(true);
            }
        });
        // A non-null mobile selects the plain SMS code request.
        if (mobile == null) {
            tool().httpYztMobileBind(token(), realName, idNumber, listener);
        } else {
            tool().httpCode(mobile, listener);
        }
    }
}
