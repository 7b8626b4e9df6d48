package com.jm.zanliao.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.core.common.tools.base.PixelsTools;
import com.jm.zanliao.R;

/**
 * Asks the greeting of a directional group red packet.
 */
public class ExclusiveRedPackgeDialog extends BaseCustomDialog {

    public interface OnExclusiveRedPackgeListener {
        void onConfirm(String message);

        void onCancel();
    }

    private final OnExclusiveRedPackgeListener listener;
    private EditText etInput;

    public ExclusiveRedPackgeDialog(Context context, OnExclusiveRedPackgeListener listener) {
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
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.dialog_exclusive_red_packet);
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
