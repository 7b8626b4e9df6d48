/*
 * Shows the code input dialog: confirm reads the field, empties it, closes and passes the code on,
 * cancel closes and reports it, so the listener always runs after the dialog is gone.
 */
package com.jm.zanliao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.zanliao.R;

/**
 * Asks for the SMS code just sent; confirm hands it to the listener and clears the field.
 */
public class InputCodeDialog {

    public interface OnInputCodeListener {
        void onConfirm(String code);

        void onCancel();
    }

    private final MyCustomDialog dialog;
    private final EditText editCode;

    /**
     * Both buttons call listener directly, so it must not be null.
     */
    public InputCodeDialog(Context context, final OnInputCodeListener listener) {
        dialog = new MyCustomDialog.Builder(context)
                .view(R.layout.dialog_input_code)
                .isClickOutSide(false)
                .viewOnclick(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read before clearing, and the clearing makes a reused dialog open empty;
                        // editCode is set after build but before any tap can arrive.
                        String code = EditUtil.getEditString(editCode);
                        editCode.setText("");
                        dialog.dismiss();
                        listener.onConfirm(code);
                    }
                })
                .viewOnclick(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        listener.onCancel();
                    }
                })
                .build();
        editCode = dialog.getRootView().findViewById(R.id.edit_code);
    }

    public Dialog getDialog() {
        return dialog;
    }
}
