package com.jm.core.common.tools.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Colours parts of a TextView's text and makes them clickable.
 */
public class TextSetColorAndClickUtil {
    private final TextView textView;
    private final SpannableString text;

    public interface TextClickListener {
        void onClick(View view);
    }

    public TextSetColorAndClickUtil(TextView textView, String text) {
        this.textView = textView;
        this.text = new SpannableString(text);
    }

    /** Colours [start, end) in colorInt, without underline, and routes its clicks to the listener. */
    public void setColorAndClick(int start, int end, final int colorInt, final TextClickListener listener) {
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(colorInt);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
