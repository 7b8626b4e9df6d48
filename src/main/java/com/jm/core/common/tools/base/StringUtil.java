package com.jm.core.common.tools.base;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * String checks and masking.
 */
public class StringUtil {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CHARS = "10X98765432";

    /** True for null or blank text. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** Mainland mobile number: 11 digits starting 13-19. */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /** 18-character resident ID: a real birth date and a matching check character. */
    public static boolean checkIdentityCode(String code) {
        if (code == null || !code.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            format.parse(code.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (code.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(code.charAt(17)) == ID_CHECK_CHARS.charAt(sum % 11);
    }

    /** Keeps the first {@code front} and last {@code back} of the first {@code len} characters, masking the rest with '*'. */
    public static String hideNum(String src, int front, int back, int len) {
        StringBuilder sb = new StringBuilder(src.substring(0, front));
        for (int i = front; i < len - back; i++) {
            sb.append('*');
        }
        return sb.append(src.substring(Math.max(front, len - back), len)).toString();
    }

    /** Money text with two decimals, e.g. 12.5 gives "12.50". */
    public static String doubleToString(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
