package com.jm.zanliao.utils.xp;

import android.content.Context;

/**
 * Base of the helpers that work for a screen: keeps its context.
 */
public class XPBaseUtil {

    private final Context context;

    public XPBaseUtil(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
