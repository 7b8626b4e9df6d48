package com.jm.core.common.http.okhttp;

import org.json.JSONObject;

/**
 * Receives a reply on the main thread: normal for code 0, error for any other code or a failed request.
 */
public abstract class ResultListener {

    public abstract void normal(int code, JSONObject obj, Object[] fmt);

    public void error(int code, JSONObject obj, Object[] fmt) {
    }

    /** Runs on the main thread just before normal or error. */
    public void onEnd() {
    }
}
