/*
 * Wraps a bottom MyCustomDialog with a save action and a cancel action. The dialog is built in the
 * constructor, so its texts and colours can be changed right after construction. Each tap calls
 * the listener given to the constructor and then dismisses the dialog.
 */
package com.jm.zanliao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.zanliao.R;
import com.jm.zanliao.utils.xp.XPBaseUtil;

/**
 * 保存图片到相册的dialog
 */

public class SavePhotoAlbumDialog extends XPBaseUtil {

    /**
     * dialog
     */
    private MyCustomDialog dialog;

    /**
     * 监听
     */
    private OnPhotoListener onPhotoListener;

    public SavePhotoAlbumDialog(Context context, OnPhotoListener onPhotoListener) {
        super(context);
        this.onPhotoListener = onPhotoListener;
        // The dialog is built here, which is why setShowType and setContent can look up its views
        // straight away.
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_save_photo)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .alpha(0.3f)
                .isClickOutSide(true)
                .viewOnclick(R.id.tv_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is called before dismiss, so it runs while the dialog is
                        // still showing.
                        onPhotoListener.onSave();
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPhotoListener.onCancel();
                        dialog.dismiss();
                    }
                }).build();
    }

    /**
     * 设置类型
     *
     * @param content      内容
     * @param contentColor 内容的文字颜色
     * @param cancelText   取消按钮的文字
     * @param cancelColor  取消按钮的文字颜色
     */
    public void setShowType(String content, int contentColor, String cancelText, int cancelColor) {
        // The views are looked up again on each call, so calling this repeatedly just overwrites
        // the texts and colours.
        TextView tvContent = dialog.getRootView().findViewById(R.id.tv_content);
        tvContent.setText(content);
        tvContent.setTextColor(contentColor);
        TextView tvCancel = dialog.getRootView().findViewById(R.id.tv_cancel);
        tvCancel.setText(cancelText);
        tvCancel.setTextColor(cancelColor);
    }

    public void setContent(String content) {
        TextView tvContent = dialog.getRootView().findViewById(R.id.tv_content);
        tvContent.setText(content);
    }

    /**
     * Returns the built MyCustomDialog, so callers can show or dismiss it directly.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * 选择不同类型的监听
     */
    public interface OnPhotoListener {
        void onSave();

        void onCancel();
    }
}
