package com.jm.zanliao.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.core.common.tools.base.PixelsTools;
import com.jm.zanliao.R;

/**
 * Asks the reason sent with an invitation into a group that needs the owner's approval.
 */
public class JoinGroupReasonDialog extends BaseCustomDialog {

    public interface OnJoinGroupReasonListener {
        void onConfirm(String message);

        void onCancel();
    }

    private final OnJoinGroupReasonListener listener;
    private EditText etInput;

    public JoinGroupReasonDialog(Context context, OnJoinGroupReasonListener listener) {
        super(context);
        this.listener = listener;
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
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.dialog_join_group_reason);
        etInput = view.findViewById(R.id.et_input);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_confirm) {
            listener.onConfirm(etInput.getText().toString());
        } else {
            listener.onCancel();
        }
    }
}
