/*
 * Draws a pill-shaped track whose colour and knob side follow View's selected flag. Its own click
 * listener flips that flag and then calls the optional callback. Calling setSelected directly
 * changes the look but never reaches the callback.
 */
package com.jm.core.common.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: the selected state is "on"; a tap flips it and then reports the new state.
 */
public class SwitchButton extends View {

    public interface OnSwitchButtonClick {
        void onClick(boolean selected);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private OnSwitchButtonClick onSwitchButtonClick;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips first, so the callback receives the new state.
                setSelected(!isSelected());
                if (onSwitchButtonClick != null) {
                    onSwitchButtonClick.onClick(isSelected());
                }
            }
        });
    }

    public void setOnSwitchButtonClick(OnSwitchButtonClick onSwitchButtonClick) {
        this.onSwitchButtonClick = onSwitchButtonClick;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        // Asks for 50×30 dp, for example 100×60 px at density 2, within whatever the parent
        // allows.
        setMeasuredDimension(resolveSize((int) (50 * dp), widthMeasureSpec), resolveSize((int) (30 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        // A corner radius of half the height makes both ends semicircles. The knob's centre sits r
        // from the left when off and r from the right when on.
        float r = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(isSelected() ? 0xFF4B91F4 : 0xFFDDDDDD);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        // Leaves a ring of track showing around the knob. At height 60 the knob radius is 30 − 4 =
        // 26.
        float inset = h / 15f;
        canvas.drawCircle(isSelected() ? w - r : r, r, r - inset, paint);
    }
}
