/*
 * Collects a pay password one key at a time in a focusable pop-up that fills the screen width,
 * with six password boxes and a three-column key pad made in code. Each key press goes through
 * press, which edits the shared password buffer and then redraws all six boxes as dots. When the
 * buffer reaches six digits, the registered listener, if there is one, receives it. The setters
 * fill the tip, currency sign, amount and unit and return the window for chaining; showing it is
 * left to the caller.
 */
package com.jm.zanliao.widget.paywindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jm.zanliao.R;

/**
 * Bottom pop-up that takes a six-digit pay password on its own number pad, under a tip and an amount.
 */
public class PayWindow extends PopupWindow {

    private static final int LENGTH = 6;

    private final TextView tvTip;
    private final TextView tvType;
    private final TextView tvMoney;
    private final TextView tvName;
    private final TextView[] boxes = new TextView[LENGTH];
    /**
     * Holds the digits typed so far, never more than LENGTH. It is not cleared when the listener
     * fires, so after a finish only the delete key changes it.
     */
    private final StringBuilder password = new StringBuilder();
    private OnPasswordFinishedListener listener;

    public PayWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.window_pay, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        tvTip = view.findViewById(R.id.tv_tip);
        tvType = view.findViewById(R.id.tv_type);
        tvMoney = view.findViewById(R.id.tv_money);
        tvName = view.findViewById(R.id.tv_name);
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout llPassword = view.findViewById(R.id.ll_password);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = addCell(activity, llPassword, "", null);
            boxes[i].setBackgroundResource(R.drawable.bg_pay_box);
        }
        // Twelve labels laid out three per row give four rows: 1 to 9, then a blank cell, 0 and
        // the delete label. The blank entry still gets a cell and a listener, which press ignores.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0",
                activity.getString(R.string.pay_window_delete)};
        LinearLayout llKeys = view.findViewById(R.id.ll_keys);
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(activity);
                // Each row is 52 dp tall, converted to pixels with the screen density; at density
                // 2 that is 104 px.
                llKeys.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, (int) (52 * activity.getResources().getDisplayMetrics().density));
            }
            final String key = keys[i];
            addCell(activity, row, key, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    press(key);
                }
            });
        }
    }

    private static TextView addCell(Activity activity, LinearLayout parent, String text, View.OnClickListener click) {
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(20);
        view.setText(text);
        view.setOnClickListener(click);
        // A zero width with weight 1 splits the row's width equally between its cells.
        parent.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    private void press(String key) {
        if (key.isEmpty()) {
            return;
        }
        // Any key whose first character is not a digit counts as delete, which drops the last
        // digit and does nothing on an empty buffer.
        if (!Character.isDigit(key.charAt(0))) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < LENGTH) {
            password.append(key);
        } else {
            return;
        }
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        // Example: pressing 1, 2, 3, 4, 5 and 6 fires onFinish("123456"); delete and then 7 fires
        // again with "123457".
        if (password.length() == LENGTH && listener != null) {
            listener.onFinish(password.toString());
        }
    }

    public void setOnPasswordFinishedListener(OnPasswordFinishedListener listener) {
        this.listener = listener;
    }

    public PayWindow setTip(String tip) {
        tvTip.setText(tip);
        return this;
    }

    /** The currency sign before the amount. */
    public PayWindow setType(String type) {
        tvType.setText(type);
        return this;
    }

    public PayWindow setMoney(String money) {
        tvMoney.setText(money);
        return this;
    }

    /** The unit after the amount. */
    public PayWindow setName(String name) {
        tvName.setText(name);
        return this;
    }
}
