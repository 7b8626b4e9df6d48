package com.jm.core.common.tools.num;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Money text from numbers; two decimals unless a DecimalFormat pattern is given.
 */
public class DoubleUtil {
    private static final String MONEY_PATTERN = "0.00";

    public static String toFormatString(double value) {
        return toFormatString(value, MONEY_PATTERN);
    }

    /** Throws NumberFormatException when the text is not a number. */
    public static String toFormatString(String value) {
        return format(new BigDecimal(value.trim()), MONEY_PATTERN);
    }

    public static String toFormatString(double value, String pattern) {
        return format(BigDecimal.valueOf(value), pattern);
    }

    public static String toFormatString(String value, String pattern) {
        return format(new BigDecimal(value.trim()), pattern);
    }

    private static String format(BigDecimal value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
