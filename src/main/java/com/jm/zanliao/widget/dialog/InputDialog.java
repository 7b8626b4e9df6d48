/*
 * A titled one-line input dialog: either button closes it first, then confirm passes the typed
 * text and cancel reports the cancel, through overridable methods that by default call the
 * listener.
 */
package com.jm.zanliao.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.core.common.tools.base.PixelsTools;
import com.jm.zanliao.R;

/**
 * A titled one-line input dialog (dialog_input): either button closes it, confirm hands on the text.
 */
public class InputDialog extends BaseCustomDialog {

    public interface OnInputListener {
        void onConfirm(String message);

        void onCancel();
    }

    private final OnInputListener listener;
    private EditText etInput;

    /**
     * super runs initDialogView before listener is set, so that method must not use it; etInput
     * has no field initializer, so the value set there during super survives.
     */
    InputDialog(Context context, int title, OnInputListener listener) {
        super(context);
        this.listener = listener;
        ((TextView) getDialog().getRootView().findViewById(R.id.tv_title)).setText(title);
    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    public int requestDialogWidth() {
        // Integer math: a 1080 px wide screen gives 864.
        return PixelsTools.getWidthPixels(getContext()) * 4 / 5;
    }

    @Override
    public void initDialogView(View view) {
        etInput = view.findViewById(R.id.et_input);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_confirm) {
            onConfirm(etInput.getText().toString());
        } else {
            onCancel();
        }
    }

    /**
     * Subclasses may override these two and pass a null listener, as long as the defaults are then
     * never reached.
     */
    void onConfirm(String message) {
        listener.onConfirm(message);
    }

    void onCancel() {
        listener.onCancel();
    }
}
