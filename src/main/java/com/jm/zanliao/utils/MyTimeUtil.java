package com.jm.zanliao.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps as text.
 */
public class MyTimeUtil {

    /** Milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public static String timeStampToFormatyMdHmsStr(long timeStamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(timeStamp));
    }
}
