package com.jm.zanliao.widget.dialog;

import android.content.Context;

import com.jm.zanliao.R;

/**
 * Asks the greeting of a directional group red packet.
 */
public class ExclusiveRedPackgeDialog extends InputDialog {

    public interface OnExclusiveRedPackgeListener extends OnInputListener {
    }

    public ExclusiveRedPackgeDialog(Context context, OnExclusiveRedPackgeListener listener) {
        super(context, R.string.dialog_exclusive_red_packet, listener);
    }
}
