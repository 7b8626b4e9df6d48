package com.jm.zanliao.utils;

/**
 * Tells a second tap within half a second from a real one.
 */
public class MoreClickUtils {

    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
