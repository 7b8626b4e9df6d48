package com.jm.zanliao.listener;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;

import org.json.JSONObject;

/**
 * Hands the reply's data (with whole: the whole reply) to success; on error toasts desc (not with a null
 * context) and hands the reply to error.
 */
public class CallBackResultListener extends SimpleErrorResultListener {

    private final RequestCallBack callBack;
    private final boolean whole;

    public CallBackResultListener(Context context, RequestCallBack callBack) {
        this(context, callBack, false);
    }

    public CallBackResultListener(Context context, RequestCallBack callBack, boolean whole) {
        super(context);
        this.callBack = callBack;
        this.whole = whole;
    }

    @Override
    public void normal(int code, JSONObject obj, Object[] fmt) {
        callBack.success(whole ? obj : obj.opt("data"));
    }

    @Override
    public void error(int code, JSONObject obj, Object[] fmt) {
        if (context != null) {
            super.error(code, obj, fmt);
        }
        callBack.error(obj);
    }
}
