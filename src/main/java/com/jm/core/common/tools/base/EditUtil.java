package com.jm.core.common.tools.base;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * EditText helpers: trimmed text, filled/empty watching and money input.
 */
public class EditUtil {
    private static final int DEFAULT_DECIMALS = 2;

    public interface EditStatusCallBack {
        void haveNull(EditText editText);

        void allFill();
    }

    public interface OnEditTextChangedCallBack {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public static String getEditString(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** After each change reports the first blank field, or allFill when none is blank. */
    public static void setEditStatusListener(final EditStatusCallBack callBack, final EditText... editTexts) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (EditText editText : editTexts) {
                    if (getEditString(editText).length() == 0) {
                        callBack.haveNull(editText);
                        return;
                    }
                }
                callBack.allFill();
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
    }

    public static void setMoneyEditType(EditText editText) {
        setMoneyEditType(editText, DEFAULT_DECIMALS, null);
    }

    public static void setMoneyEditType(EditText editText, int decimals) {
        setMoneyEditType(editText, decimals, null);
    }

    /** Decimal keyboard; one point, at most {@code decimals} places, no leading zeros, "." becomes "0.". */
    public static void setMoneyEditType(EditText editText, final int decimals, final OnEditTextChangedCallBack callBack) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (callBack != null) callBack.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (callBack != null) callBack.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String money = toMoneyText(text, decimals);
                if (!money.equals(text)) {
                    s.replace(0, s.length(), money);
                    return;
                }
                if (callBack != null) callBack.afterTextChanged(s);
            }
        });
    }

    private static String toMoneyText(String text, int decimals) {
        int point = text.indexOf('.');
        String integer = point < 0 ? text : text.substring(0, point);
        while (integer.length() > 1 && integer.charAt(0) == '0') {
            integer = integer.substring(1);
        }
        if (point < 0) {
            return integer;
        }
        String fraction = text.substring(point + 1).replace(".", "");
        if (fraction.length() > decimals) {
            fraction = fraction.substring(0, decimals);
        }
        return (integer.length() == 0 ? "0" : integer) + "." + fraction;
    }

    /** Highlights the line under a focused field. */
    public static void setChangeDivider(View divider, boolean hasFocus) {
        divider.setBackgroundColor(hasFocus ? Color.parseColor("#4B91F4") : Color.parseColor("#EEEEEE"));
    }
}
