/*
 * A confirm dialog at four fifths of the screen width showing a target's head and name, the
 * content to send and a message box. One setShowInfo fills it for a business card and picks a
 * group or user title, the other fills it directly; a tap closes the dialog, then confirm passes
 * the box's text and cancel reports it.
 */
package com.jm.zanliao.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.core.common.tools.base.PixelsTools;
import com.jm.zanliao.R;
import com.jm.zanliao.ui.message.act.SelectUsersAct;
import com.jm.zanliao.utils.GlideUtil;

/**
 * Confirms sending something to a chat: the target's head and name, what is sent, and an optional message.
 */
public class SendCardDialog extends BaseCustomDialog {

    public interface OnSendCardListener {
        void onConfirm(String message);

        void onCancel();
    }

    private final OnSendCardListener listener;
    private TextView tvTitle;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvContent;
    private EditText etMessage;

    /**
     * super builds the views through initDialogView before listener is set; the view fields have
     * no initializer, so those values survive.
     */
    public SendCardDialog(Context context, OnSendCardListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_send_to;
    }

    @Override
    public int requestDialogWidth() {
        // A 1080 px screen gives 864.
        return PixelsTools.getWidthPixels(getContext()) * 4 / 5;
    }

    @Override
    public void initDialogView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        ivHead = view.findViewById(R.id.iv_head);
        tvName = view.findViewById(R.id.tv_name);
        tvContent = view.findViewById(R.id.tv_content);
        etMessage = view.findViewById(R.id.edit_message);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    /** A card of cardNick to a group (type SelectUsersAct.SEND_GROUP_CARD_USERS) or to a user. */
    public void setShowInfo(int type, String targetName, String targetHead, String cardNick) {
        // Order matters: the general call resets the title, so the type's title must come after
        // it; the message box starts empty and editable.
        setShowInfo(targetName, targetHead, getContext().getString(R.string.dialog_send_card_content, cardNick), "", true);
        tvTitle.setText(type == SelectUsersAct.SEND_GROUP_CARD_USERS ? R.string.dialog_send_to_group : R.string.dialog_send_to);
    }

    /** content is what is sent; message fills the message box, shown when editable. */
    public void setShowInfo(String targetName, String targetHead, String content, String message, boolean editable) {
        tvTitle.setText(R.string.dialog_send_to);
        tvName.setText(targetName);
        GlideUtil.loadImageAppUrl(getContext(), targetHead, ivHead);
        tvContent.setText(content);
        etMessage.setText(message);
        // Hidden still counts: confirm passes the box's text, which is empty unless a message was
        // given.
        etMessage.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_confirm) {
            listener.onConfirm(etMessage.getText().toString());
        } else {
            listener.onCancel();
        }
    }
}
