/*
 * Builds a bottom-centred custom dialog from the share layout and wires its three buttons to one
 * listener, which must not be null. The two share buttons dismiss the dialog before calling the
 * listener. The cancel button calls the listener with the dialog still showing, so closing it is
 * left to the listener. Callers show the dialog or close it through the Dialog that getDialog
 * returns.
 */
package com.jm.zanliao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.zanliao.R;

/**
 * Share to the app's chats, to WeChat, or cancel; each button goes to the listener.
 */
public class ShareDialog {

    private final MyCustomDialog dialog;

    public ShareDialog(Context context, final OnShareDialogListener listener) {
        dialog = new MyCustomDialog.Builder(context)
                .view(R.layout.dialog_share)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .viewOnclick(R.id.tv_app, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The anonymous listeners read the field at click time, and build() has
                        // assigned it by then.
                        dialog.dismiss();
                        listener.onApp(v);
                    }
                })
                .viewOnclick(R.id.tv_wechat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        listener.onWeChat(v);
                    }
                })
                .viewOnclick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCancel(v);
                    }
                }).build();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public interface OnShareDialogListener {
        void onApp(View view);

        void onWeChat(View view);

        void onCancel(View view);
    }
}
