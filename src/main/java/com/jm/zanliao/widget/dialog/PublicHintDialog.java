/*
 * A message dialog whose confirm view only closes it; setContent fills the message view found in
 * the built layout, and getDialog hands out the dialog to show.
 */
package com.jm.zanliao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.zanliao.R;

/**
 * A message with one 知道了 button that closes it.
 */
public class PublicHintDialog {

    private final MyCustomDialog dialog;
    private final TextView tvContent;

    public PublicHintDialog(Context context) {
        dialog = new MyCustomDialog.Builder(context)
                .view(R.layout.dialog_public_hint)
                .viewOnclick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .build();
        tvContent = dialog.getRootView().findViewById(R.id.tv_content);
    }

    /**
     * Works before or after showing, since the view exists from construction.
     */
    public void setContent(String content) {
        tvContent.setText(content);
    }

    public Dialog getDialog() {
        return dialog;
    }
}
