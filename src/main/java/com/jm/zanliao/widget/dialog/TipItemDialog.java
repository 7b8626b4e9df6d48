package com.jm.zanliao.widget.dialog;

import android.content.Context;

/**
 * A short tip (such as "cache cleared") in the hint dialog.
 */
public class TipItemDialog extends PublicHintDialog {

    public TipItemDialog(Context context) {
        super(context);
    }

    public void setText(String text) {
        setContent(text);
    }

    public void show() {
        getDialog().show();
    }
}
