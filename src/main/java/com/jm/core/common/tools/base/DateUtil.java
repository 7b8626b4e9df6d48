package com.jm.core.common.tools.base;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats millisecond timestamps and time spans.
 */
public class DateUtil {
    private static final String YMD_HMS = "yyyy-MM-dd HH:mm:ss";

    public static String getYyyyMMddHHmmssStr(long time) {
        return format(time, YMD_HMS);
    }

    public static String getMMddHHmmssStr(long time) {
        return format(time, "MM-dd HH:mm:ss");
    }

    /** Span from a "yyyy-MM-dd HH:mm:ss" start to a millisecond end, e.g. "1小时2分5秒". */
    public static String requestTimeBetween(String startTime, long endTime) throws ParseException {
        long start = new SimpleDateFormat(YMD_HMS, Locale.CHINA).parse(startTime).getTime();
        long seconds = Math.max(0, (endTime - start) / 1000);
        long[] parts = {seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60};
        String[] units = {"天", "小时", "分", "秒"};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] > 0) {
                sb.append(parts[i]).append(units[i]);
            }
        }
        return sb.length() == 0 ? "0秒" : sb.toString();
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
