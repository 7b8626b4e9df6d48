package com.jm.zanliao.widget.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.core.common.tools.base.PixelsTools;
import com.jm.zanliao.R;
import com.jm.zanliao.utils.GlideUtil;

import java.io.File;

/**
 * Confirms sending an image to a chat: the target's head and name, the image, and an optional message.
 */
public class SendStarDialog extends BaseCustomDialog {

    public interface OnSendImageListener {
        void onConfirm(String message);

        void onCancel();
    }

    private final OnSendImageListener listener;
    private TextView tvTitle;
    private ImageView ivHead;
    private TextView tvName;
    private ImageView ivImage;
    private EditText etMessage;

    public SendStarDialog(Context context, OnSendImageListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_send_to;
    }

    @Override
    public int requestDialogWidth() {
        return PixelsTools.getWidthPixels(getContext()) * 4 / 5;
    }

    @Override
    public void initDialogView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        ivHead = view.findViewById(R.id.iv_head);
        tvName = view.findViewById(R.id.tv_name);
        ivImage = view.findViewById(R.id.iv_image);
        etMessage = view.findViewById(R.id.edit_message);
        view.findViewById(R.id.tv_content).setVisibility(View.GONE);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    /** sessionType: SessionTypeEnum's value of the target chat (1: a group). */
    public void setShowImage(int sessionType, String name, String avatar, File image) {
        tvTitle.setText(sessionType == 1 ? R.string.dialog_send_to_group : R.string.dialog_send_to);
        tvName.setText(name);
        GlideUtil.loadImageAppUrl(getContext(), avatar, ivHead);
        ivImage.setVisibility(View.VISIBLE);
        ivImage.setImageBitmap(BitmapFactory.decodeFile(image.getPath()));
        etMessage.setText("");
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
