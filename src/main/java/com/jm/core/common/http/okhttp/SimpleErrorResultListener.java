package com.jm.core.common.http.okhttp;

import android.content.Context;
import android.text.TextUtils;

import com.jm.core.common.widget.toast.MyToast;

import org.json.JSONObject;

/**
 * A ResultListener whose error shows the server's desc as a toast.
 */
public abstract class SimpleErrorResultListener extends ResultListener {

    protected Context context;

    public SimpleErrorResultListener(Context context) {
        this.context = context;
    }

    @Override
    public void error(int code, JSONObject obj, Object[] fmt) {
        String desc = obj.optString("desc");
        if (!TextUtils.isEmpty(desc)) {
            MyToast.showToast(context, desc);
        }
    }
}
