/*
 * Fetches the signed-in user's profile with the stored token and hands it to the caller as a bean.
 */
package com.jm.zanliao.ui.main.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.zanliao.bean.MineInfoBean;
import com.jm.zanliao.bean.UserData;
import com.jm.zanliao.http.HttpCenter;
import com.jm.zanliao.listener.CallBackResultListener;

import org.json.JSONObject;

/**
 * The signed-in user's own info.
 */
public class MineUtil {

    private Context context;

    public MineUtil(Context context) {
        this.context = context;
    }

    /** success gets a MineInfoBean; error gets the reply. */
    public void requestUserInfo(final RequestCallBack callBack) {
        // The token is read at call time, so a request made after a new sign-in uses the new
        // token.
        HttpCenter.getInstance(context).getUserHttpTool().httpGetUserInfo(UserData.getInstance().getToken(), new CallBackResultListener(null, callBack) {
            @Override
            public void normal(int code, JSONObject obj, Object[] fmt) {
                // Only the reply's data object is parsed; the other top-level fields are dropped.
                callBack.success(GsonUtil.gsonToBean(obj.optJSONObject("data"), MineInfoBean.class));
            }
        });
    }
}
