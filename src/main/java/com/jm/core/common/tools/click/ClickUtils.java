package com.jm.core.common.tools.click;

/**
 * Click throttling: isFastClick() is true when the click may go ahead, i.e. the last accepted
 * click was at least MIN_DELAY ms ago.
 */
public class ClickUtils {
    private static final long MIN_DELAY = 1000;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_DELAY) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
