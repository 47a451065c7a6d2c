/*
 * Sends logging to an injected LogInterface when setLogger has set one, and to android.util.Log
 * otherwise. The logger is a static field shared by every caller, and resetLogger restores the
 * fallback. Messages are format strings with arguments. The throwable helpers build text of a
 * header line plus stack frames for the fallback path.
 */
package com.tencent.ilivesdk.avpreloadservice;

import android.util.Log;

import com.tencent.falco.base.libapi.log.LogInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PreloadLog {

    public static LogInterface logger = null;

    public static void debug(String tag, String format, Object... args) {
        if (logger != null) {
            logger.d(tag, format, args);
        } else {
            // On the fallback path the message is formatted here with String.format; with a logger
            // set, formatting is left to it.
            Log.d(tag, String.format(format, args));
        }
    }

    public static void error(String tag, String format, Object... args) {
        if (logger != null) {
            logger.e(tag, format, args);
        } else {
            Log.e(tag, String.format(format, args));
        }
    }

    public static void info(String tag, String format, Object... args) {
        if (logger != null) {
            logger.i(tag, format, args);
        } else {
            Log.i(tag, String.format(format, args));
        }
    }

    public static void setLogger(LogInterface logger) {
        PreloadLog.logger = logger;
    }

    /**
     * With a logger set, only the throwable is passed on and tag and msg are not used. The
     * fallback logs msg, the exception message and each stack frame.
     */
    public static void logThrowable(String tag, Throwable e, String msg) {
        if (logger != null) {
            logger.printStackTrace(e);
        } else {
            Log.e(tag, throwableToString(e, msg));
        }
    }

    /**
     * Each frame becomes one line prefixed by tag; an empty array gives an empty string.
     */
    public static String stackTraceToString(final StackTraceElement[] stackTrace, final String tag) {
        try {
            StringBuilder tmp = new StringBuilder();
            for (StackTraceElement st : stackTrace) {
                tmp.append(tag).append(st).append("\n");
            }
            return tmp.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "generateStackTraceString err";
    }

    /**
     * Example: tag x and message boom give the line "x: boom" followed by one unprefixed line per
     * stack frame.
     */
    public static String throwableToString(Throwable throwable, String tag) {
        String result = "generateThrowableString err";
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            result = throwableHeader(throwable, tag);
            result += PreloadLog.stackTraceToString(throwable.getStackTrace(), "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String throwableHeader(Throwable throwable, String tag) throws IOException
    {
        return tag + ": " + throwable.getMessage() + "\n";
    }

    public static void printThrowable(Throwable throwable) {
        logThrowable("", throwable, "");
    }

    public static void resetLogger() {
        logger = null;
    }
}
