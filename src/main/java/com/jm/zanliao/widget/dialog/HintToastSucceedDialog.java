package com.jm.zanliao.widget.dialog;

import android.content.Context;

/**
 * A success message (such as "saved") in the hint dialog.
 */
public class HintToastSucceedDialog extends PublicHintDialog {

    public HintToastSucceedDialog(Context context) {
        super(context);
    }
}
