package com.jm.zanliao;

import android.content.Context;

/**
 * The application context for code that has no screen at hand.
 */
public class DemoCache {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }
}
