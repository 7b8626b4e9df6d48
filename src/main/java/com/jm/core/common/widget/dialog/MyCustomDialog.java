package com.jm.core.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog over a layout, placed by DialogGravity, with a dimmed background and click listeners by view id.
 */
public class MyCustomDialog extends Dialog {

    public enum DialogGravity {
        CENTER(Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT),
        CENTER_BOTTOM(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT);

        private final int gravity;
        private final int width;

        DialogGravity(int gravity, int width) {
            this.gravity = gravity;
            this.width = width;
        }
    }

    private View rootView;

    private MyCustomDialog(Context context) {
        super(context);
    }

    public View getRootView() {
        return rootView;
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private DialogGravity gravity = DialogGravity.CENTER;
        private float dimAmount = 0.5f;
        private boolean clickOutSide = true;
        private final SparseArray<View.OnClickListener> clicks = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder gravity(DialogGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        /** How dark the screen behind the dialog gets, 0 (not at all) to 1 (black). */
        public Builder alpha(float alpha) {
            this.dimAmount = alpha;
            return this;
        }

        public Builder isClickOutSide(boolean clickOutSide) {
            this.clickOutSide = clickOutSide;
            return this;
        }

        public Builder viewOnclick(int id, View.OnClickListener listener) {
            clicks.put(id, listener);
            return this;
        }

        public MyCustomDialog build() {
            MyCustomDialog dialog = new MyCustomDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.rootView = LayoutInflater.from(context).inflate(layoutId, null);
            dialog.setContentView(dialog.rootView);
            for (int i = 0; i < clicks.size(); i++) {
                dialog.rootView.findViewById(clicks.keyAt(i)).setOnClickListener(clicks.valueAt(i));
            }
            dialog.setCanceledOnTouchOutside(clickOutSide);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity.gravity);
            window.setLayout(gravity.width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
            return dialog;
        }
    }
}
