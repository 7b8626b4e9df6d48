package com.jm.core.common.tools.log;

/**
 * Switch for the library's debug logging.
 */
public class LogUtil {
    private static boolean isCloseLog;

    public static void setIsCloseLog(boolean closeLog) {
        isCloseLog = closeLog;
    }
}
