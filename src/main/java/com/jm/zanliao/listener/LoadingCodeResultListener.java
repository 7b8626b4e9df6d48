/*
 * Ties a screen's loading indicator to one request: it is shown as soon as the listener is built
 * and hidden in onEnd. Screens that are not a MyTitleBarActivity get no indicator, and onEnd does
 * nothing for them.
 */
package com.jm.zanliao.listener;

import android.app.Activity;

import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.zanliao.base.MyTitleBarActivity;

/**
 * Shows the screen's loading indicator from creation until the reply arrives.
 */
public abstract class LoadingCodeResultListener extends SimpleErrorResultListener {

    public LoadingCodeResultListener(Activity activity) {
        super(activity);
        if (activity instanceof MyTitleBarActivity) {
            ((MyTitleBarActivity) activity).showLoading();
        }
    }

    @Override
    public void onEnd() {
        if (context instanceof MyTitleBarActivity) {
            ((MyTitleBarActivity) context).hiddenLoading();
        }
    }
}
