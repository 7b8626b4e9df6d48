package com.jm.core.common.tools.base;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Colours from resources.
 */
public class ColorUtil {

    public static void setTextColor(TextView textView, int colorRes) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
    }
}
