package com.jm.zanliao.utils;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.widget.toast.MyToast;
import com.jm.zanliao.R;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.listener.CallBackResultListener;
import com.jm.zanliao.utils.xp.XPBaseUtil;

import org.json.JSONObject;

/**
 * Asks the server whether the user has a pay password before a pay window opens.
 */
public class UserIsSetPswUtil extends XPBaseUtil {

    public UserIsSetPswUtil(Context context) {
        super(context);
    }

    /** success (with the reply) when one is set; otherwise a toast, and error gets the reply. */
    public void userIsSetPsw(final RequestCallBack callBack) {
        final Context context = getContext();
        HttpCenter.getInstance(context).getWalletHttpTool().httpIsSetPayPsw(UserData.getInstance(context).getToken(),
                new CallBackResultListener(context, callBack) {
                    @Override
                    public void normal(int code, JSONObject obj, Object[] fmt) {
                        if (obj.optBoolean("data")) {
                            callBack.success(obj);
                        } else {
                            MyToast.showToast(context, context.getString(R.string.pay_password_not_set));
                            callBack.error(obj);
                        }
                    }
                });
    }
}
