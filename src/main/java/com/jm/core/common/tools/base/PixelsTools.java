package com.jm.core.common.tools.base;

import android.content.Context;

/**
 * Screen sizes.
 */
public class PixelsTools {

    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
