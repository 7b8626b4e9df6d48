package com.jm.api.util;

/**
 * The util layer's answer to a screen: success with the parsed data, or error with the reply.
 */
public abstract class RequestCallBack {

    public abstract void success(Object data);

    public void error(Object data) {
    }
}
