package com.tencent.tinker.loader.shareutil;

import android.util.Log;

/**
 * Tinker's log: every line goes to the system log.
 */
public class ShareTinkerLog {

    public static void e(String tag, String message, Object... args) {
        Throwable error = null;
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            error = (Throwable) args[args.length - 1];
        }
        Log.e(tag, (args == null || args.length == 0) ? message : String.format(message, args), error);
    }

    public static void printErrStackTrace(String tag, Throwable error, String message, Object... args) {
        Log.e(tag, (args == null || args.length == 0) ? message : String.format(message, args), error);
    }
}
