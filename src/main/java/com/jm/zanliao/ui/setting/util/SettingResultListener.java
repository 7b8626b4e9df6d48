package com.jm.zanliao.ui.setting.util;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;

import org.json.JSONObject;

/**
 * Hands the reply's data to success; on error toasts desc and hands the reply to error.
 */
public class SettingResultListener extends SimpleErrorResultListener {

    private final RequestCallBack callBack;

    public SettingResultListener(Context context, RequestCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    public void normal(int code, JSONObject obj, Object[] fmt) {
        callBack.success(obj.opt("data"));
    }

    @Override
    public void error(int code, JSONObject obj, Object[] fmt) {
        super.error(code, obj, fmt);
        callBack.error(obj);
    }
}
