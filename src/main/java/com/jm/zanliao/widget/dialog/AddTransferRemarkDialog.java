package com.jm.zanliao.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.PixelsTools;
import com.jm.zanliao.R;

/**
 * Asks the note sent with a transfer; confirm hands the text (trimmed, may be empty) to the callback.
 */
public class AddTransferRemarkDialog extends BaseCustomDialog {

    private EditText etInput;
    private RequestCallBack requestCallBack;

    public AddTransferRemarkDialog(Context context) {
        super(context);
    }

    public void setRequestCallBack(RequestCallBack requestCallBack) {
        this.requestCallBack = requestCallBack;
    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    public int requestDialogWidth() {
        return PixelsTools.getWidthPixels(getContext()) * 4 / 5;
    }

    @Override
    public void initDialogView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.dialog_add_transfer_message);
        etInput = view.findViewById(R.id.et_input);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_confirm) {
            requestCallBack.success(etInput.getText().toString().trim());
        }
    }
}
