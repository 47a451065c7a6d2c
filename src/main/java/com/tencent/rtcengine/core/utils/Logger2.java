/*
 * Sends engine log messages to an installed IRTCLogger or, when none is installed and debug mode
 * is on, to Android logcat under the tag "RTCEngine". Each level method passes a numeric level
 * matching android.util.Log priorities (3 debug, 4 info, 5 warn, 6 error) to printLog. The static
 * logger, debugEnabled and logLevel fields decide which messages are dropped and where the rest
 * go.
 */
package com.tencent.rtcengine.core.utils;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.rtcengine.api.IRTCLogger;

public class Logger2 {

    /**
     * When set, every message that passes the debug filter goes here instead of logcat, even with
     * debug mode off.
     */
    public static IRTCLogger logger = null;
    public static boolean debugEnabled = false;
    /**
     * Minimum level delivered; the default 2 lets through every message that passes the debug
     * filter.
     */
    public static int logLevel = 2;

    public static void logDebug(String tag, String msg) {
        printLog(3, tag, msg);
    }

    public static void logError(String tag, String msg) {
        printLog(6, tag, msg);
    }

    public static void logException(String tag, Throwable throwable) {
        logExceptionWithMessage(tag, throwable, "");
    }

    /**
     * Builds msg, a newline, then the stack trace; an empty msg leaves only the trace, and a null
     * throwable leaves only the msg line.
     */
    public static void logExceptionWithMessage(String tag, Throwable throwable, String msg) {
        String message;
        if (!TextUtils.isEmpty(msg)) {
            message = msg + "\n";
        } else {
            message = "";
        }
        if (throwable != null) {
            message += Log.getStackTraceString(throwable);
        }
        printLog(6, tag, message);
    }

    public static void logInfo(String tag, String msg) {
        printLog(4, tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        printLog(5, tag, msg);
    }

    public static void d(String tag, String msg, Object... args) {
        printLog(3, tag, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        printLog(3, tag, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        printLog(4, tag, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        printLog(4, tag, msg, args);
    }

    public static void log(String tag, String msg, Object... args) {
        printLog(4, tag, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        printLog(5, tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        printLog(5, tag, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        printLog(6, tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        printLog(6, tag, msg, args);
    }

    public static void setDebugable(boolean enabled) {
        setDebugEnabled(enabled);
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setLogger(IRTCLogger rtcLogger) {
        logger = rtcLogger;
    }

    public static void dispatchLog(int level, String tag, String message) {
        // Drops everything while no logger is installed.
        if (logger == null) {
           return;
        }
        // Compares the unmapped level, so setLogLevel(5) forwards warnings and errors and drops
        // info.
        if (level >= logLevel) {
            logger.onLog(level, tag, message);
        }
    }

    /**
     * 日志实际打印位置
     */
    public static void printLog(int level, String tag, String msg, Object... args) {
        // levels 2 and 3 are only printed in debug mode
        if (!(debugEnabled) && (level == 2 || level == 3)) {
            return;
        }
        // Formats only when arguments are given, so a message without arguments, such as a stack
        // trace from logException, is printed as is even if it contains %.
        if (args != null && args.length != 0) {
            msg = String.format(msg, args);
        }
        if (logger != null) {
            dispatchLog(level, "RTCEngine", "|" + tag + ": " + msg);
        } else if (debugEnabled) {
            // Only this logcat path maps levels, so a warning (5) is printed at Log.ERROR priority
            // and compared with logLevel as 6.
            int androidLogLevel = mapLogLevel(level);
            if (androidLogLevel >= logLevel) {
                Log.println(androidLogLevel, "RTCEngine", "|" + tag + ": " + msg);
            }
        }
    }

    public static int mapLogLevel(int level) {
        if (level == 5) {
            return Log.ERROR;
        }
        return level;
    }
}
