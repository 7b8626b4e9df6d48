package com.jm.zanliao.widget.dialog;

import android.content.Context;

import com.jm.zanliao.R;

/**
 * Asks the reason sent with an invitation into a group that needs the owner's approval.
 */
public class JoinGroupReasonDialog extends InputDialog {

    public interface OnJoinGroupReasonListener extends OnInputListener {
    }

    public JoinGroupReasonDialog(Context context, OnJoinGroupReasonListener listener) {
        super(context, R.string.dialog_join_group_reason, listener);
    }
}
