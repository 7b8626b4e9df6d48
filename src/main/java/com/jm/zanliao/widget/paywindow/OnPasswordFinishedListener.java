package com.jm.zanliao.widget.paywindow;

/**
 * Gets the six digits once the pay password is complete.
 */
public interface OnPasswordFinishedListener {
    void onFinish(String password);
}
