/*
 * A bottom dialog with two tappable texts; tapping the first calls one and the second calls two,
 * each with the dialog, which stays open until the listener closes it.
 */
package com.jm.zanliao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.zanliao.R;

/**
 * Two choices at the bottom of the screen; a tap hands the dialog to one() or two().
 */
public class SelectItemDialog {

    private final MyCustomDialog dialog;
    /**
     * Must be set before the first tap, since both handlers call it directly.
     */
    private SelectItemClickListener listener;

    public SelectItemDialog(Context context) {
        dialog = new MyCustomDialog.Builder(context)
                .view(R.layout.dialog_save_photo)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .viewOnclick(R.id.tv_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.one(dialog);
                    }
                })
                .viewOnclick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.two(dialog);
                    }
                }).build();
    }

    public void setSelectItemClickListener(SelectItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Overwrites the texts from the layout; both views come from the built root, so this works
     * before or after show.
     */
    public void setText(String one, String two) {
        ((TextView) dialog.getRootView().findViewById(R.id.tv_content)).setText(one);
        ((TextView) dialog.getRootView().findViewById(R.id.tv_cancel)).setText(two);
    }

    public void show() {
        dialog.show();
    }

    public interface SelectItemClickListener {
        void one(Dialog dialog);

        void two(Dialog dialog);
    }
}
