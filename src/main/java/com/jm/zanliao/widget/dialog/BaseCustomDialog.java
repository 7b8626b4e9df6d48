package com.jm.zanliao.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.WindowManager;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.core.common.widget.toast.MyToast;

/**
 * Base of the app's own dialogs: builds the layout of requestLayoutId() into a MyCustomDialog with the
 * width, gravity and background dimming the subclass asks for, then hands the root to initDialogView.
 */
public abstract class BaseCustomDialog implements View.OnClickListener {

    private final Context context;
    private final MyCustomDialog dialog;

    public BaseCustomDialog(Context context) {
        this.context = context;
        dialog = new MyCustomDialog.Builder(context)
                .view(requestLayoutId())
                .gravity(requestDialogGravity())
                .alpha(requestDialogBgAlpha() / 100f)
                .build();
        dialog.getWindow().setLayout(requestDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        initDialogView(dialog.getRootView());
    }

    public abstract int requestLayoutId();

    public abstract void initDialogView(View view);

    public int requestDialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public MyCustomDialog.DialogGravity requestDialogGravity() {
        return MyCustomDialog.DialogGravity.CENTER;
    }

    /** How dark the screen behind the dialog gets, in percent. */
    public int requestDialogBgAlpha() {
        return 50;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public MyCustomDialog getDialog() {
        return dialog;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }

    public void showToast(String msg) {
        MyToast.showToast(context, msg);
    }
}
