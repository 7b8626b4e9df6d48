/*
 * Bottom sheet spanning the full screen width that offers posting text, taking a photo or choosing
 * a photo, and reports the choice to a listener that may be left unset.
 */
package com.jm.zanliao.widget.dialog;

import android.content.Context;
import android.view.View;

import com.jm.core.common.tools.base.PixelsTools;
import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.zanliao.R;

/**
 * 选择弹出弹框
 */
public class ReleaseDynamicsDialog extends BaseCustomDialog {


    /**
     * listener
     */
    private ReleaseDynamicsListener releaseDynamicsListener;

    /**
     * May be called at any time before a tap; with no listener set, taps only close the sheet.
     */
    public void setReleaseDynamicsListener(ReleaseDynamicsListener releaseDynamicsListener) {
        this.releaseDynamicsListener = releaseDynamicsListener;
    }

    public ReleaseDynamicsDialog(Context context) {
        super(context);
    }

    @Override
    public void initDialogView(View view) {
        view.findViewById(R.id.tv_text).setOnClickListener(this);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_choose_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed before the listener runs, so every tap closes it, including
        // cancel, which falls to default.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_text:
                if (releaseDynamicsListener!=null){
                    releaseDynamicsListener.text();
                }
                break;
            case R.id.tv_take_photo:
                if (releaseDynamicsListener!=null){
                    releaseDynamicsListener.takePhoto();
                }
                break;
            case R.id.tv_choose_photo:
                if (releaseDynamicsListener!=null){
                    releaseDynamicsListener.choosePhoto();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int requestDialogWidth() {
        // Width is the screen width in pixels, so the sheet spans the display.
        return PixelsTools.getWidthPixels(getContext());
    }

    @Override
    public MyCustomDialog.DialogGravity requestDialogGravity() {
        return MyCustomDialog.DialogGravity.CENTER_BOTTOM;
    }

    @Override
    public int requestDialogBgAlpha() {
        // Returns 0 as the background alpha value for this dialog.
        return 0;
    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_release_dynamics;
    }

    public interface ReleaseDynamicsListener{
        /**
         * 文字动态
         */
        void text();

        /**
         * 拍照
         */
        void takePhoto();

        /**
         *选照片
         */
        void choosePhoto();
    }
}
