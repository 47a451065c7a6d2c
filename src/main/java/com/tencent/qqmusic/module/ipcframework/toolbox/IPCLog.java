/*
 * Static logging front end for the IPC code. i, d and e each check their level flag, prefix the
 * tag, format with String.format under Locale.US and pass the result to the ILogPrinter given to
 * setLogPrinter. Nothing is printed until a printer is set. A failure in formatting or printing is
 * caught and reported through android.util.Log instead of reaching the caller.
 */
package com.tencent.qqmusic.module.ipcframework.toolbox;

import android.util.Log;

import java.util.Locale;

public class IPCLog {
    public static boolean DEBUG_LOG_ENABLE = true;
    public static boolean INFO_LOG_ENABLE = true;
    public static boolean ERROR_LOG_ENABLE = true;

    private static ILogPrinter logPrinter;
    private static String tagPrefix = "IPC";

    private static String buildTag(String tag) {
        return tagPrefix + "#" + tag;
    }

    public static void i(String tag, String format, Object... objects) {
        // Reading the field once keeps the null check and the call on the same printer even if
        // setLogPrinter runs in between.
        ILogPrinter printer = logPrinter;
        if (INFO_LOG_ENABLE && printer != null) {
            try {
                printer.i(buildTag(tag), formatMessage(format, objects));
            } catch (Exception e) {
                Log.e(tagPrefix, "[i]" + e.toString());
                e.printStackTrace();
            }
        }
    }

    public static void d(String tag, String format, Object... objects) {
        ILogPrinter printer = logPrinter;
        if (DEBUG_LOG_ENABLE && printer != null) {
            try {
                printer.d(buildTag(tag), formatMessage(format, objects));
            } catch (Exception e) {
                Log.e(tagPrefix, "[d]" + e.toString());
                e.printStackTrace();
            }
        }
    }

    public static void e(String tag, String format, Object... objects) {
        ILogPrinter printer = logPrinter;
        if (ERROR_LOG_ENABLE && printer != null) {
            try {
                printer.e(buildTag(tag), formatMessage(format, objects));
            } catch (Exception e) {
                Log.e(tagPrefix, "[e]" + e.toString());
                e.printStackTrace();
            }
        }
    }

    public static void setLogPrinter(ILogPrinter printer) {
        IPCLog.logPrinter = printer;
    }

    public static void setTagPrefix(String prefix) {
        // A null prefix becomes empty, so tag X is then logged as #X.
        tagPrefix = prefix == null ? "" : prefix;
    }

    private static String formatMessage(String format, Object... objects) {
        if (format == null) {
            format = "";
        } else if (objects != null) {
            format = String.format(Locale.US, format, objects);
        }
        return format;
    }

}
