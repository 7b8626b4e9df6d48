/*
 * Asks before sending an image or a text to a receiver: each setShow call fills the receiver's
 * name and head, clears the message box and shows the content view. A tap closes the dialog, then
 * confirm passes the typed message and cancel reports it.
 */
package com.jm.zanliao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.zanliao.R;
import com.jm.zanliao.utils.GlideUtil;

import java.io.File;

/**
 * Asks before sending something to a chat: shows the receiver and what is sent, takes an optional message.
 */
public class SendStarDialog {

    private final MyCustomDialog dialog;
    private final View root;

    /**
     * Both handlers call listener directly, so it must not be null; they read root only on a tap,
     * after it is set below.
     */
    public SendStarDialog(Context context, final OnSendImageListener listener) {
        dialog = new MyCustomDialog.Builder(context).view(R.layout.dialog_send_star)
                .viewOnclick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        listener.onCancel();
                    }
                })
                .viewOnclick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        listener.onConfirm(EditUtil.getEditString(root.findViewById(R.id.edit_message)));
                    }
                })
                .build();
        root = dialog.getRootView();
    }

    /** sessionType: the receiver's session type value (same look for both). */
    public void setShowImage(int sessionType, String name, String avatar, File image) {
        setReceiver(name, avatar);
        ImageView ivImage = root.findViewById(R.id.iv_image);
        // Decodes the whole file at full size on the calling thread; a file that can't be decoded
        // gives null and an empty image.
        ivImage.setImageBitmap(BitmapFactory.decodeFile(image.getPath()));
        ivImage.setVisibility(View.VISIBLE);
    }

    public void setShowText(int sessionType, String name, String avatar, String text) {
        setReceiver(name, avatar);
        TextView tvText = root.findViewById(R.id.tv_text);
        tvText.setText(text);
        tvText.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing the box here keeps a reused dialog from carrying the last message into a new send.
     */
    private void setReceiver(String name, String avatar) {
        ((TextView) root.findViewById(R.id.tv_name)).setText(name);
        GlideUtil.loadImageAppUrl(dialog.getContext(), avatar, root.findViewById(R.id.iv_head));
        ((EditText) root.findViewById(R.id.edit_message)).setText("");
    }

    public Dialog getDialog() {
        return dialog;
    }

    public interface OnSendImageListener {
        void onConfirm(String message);

        void onCancel();
    }
}
