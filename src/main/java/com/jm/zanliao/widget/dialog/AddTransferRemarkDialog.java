package com.jm.zanliao.widget.dialog;

import android.content.Context;

import com.jm.api.util.RequestCallBack;
import com.jm.zanliao.R;

/**
 * Asks the note sent with a transfer; confirm hands the text (trimmed, may be empty) to the callback.
 */
public class AddTransferRemarkDialog extends InputDialog {

    private RequestCallBack requestCallBack;

    public AddTransferRemarkDialog(Context context) {
        super(context, R.string.dialog_add_transfer_message, null);
    }

    public void setRequestCallBack(RequestCallBack requestCallBack) {
        this.requestCallBack = requestCallBack;
    }

    @Override
    void onConfirm(String message) {
        requestCallBack.success(message.trim());
    }

    @Override
    void onCancel() {
    }
}
