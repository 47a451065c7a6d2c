package com.tencent.rfix.loader.log;

import android.util.Log;

/**
 * The patch loader's log: lines go to the host's log once it is set, to the system log before that.
 */
public final class RFixLog {
    private static volatile IRFixLog sLogImpl;

    private RFixLog() {
    }

    public static void setLogImpl(IRFixLog logImpl) {
        sLogImpl = logImpl;
    }

    public static void v(String tag, String message) {
        IRFixLog impl = sLogImpl;
        if (impl != null) {
            impl.v(tag, message);
        } else {
            Log.v(tag, String.valueOf(message));
        }
    }

    public static void d(String tag, String message) {
        IRFixLog impl = sLogImpl;
        if (impl != null) {
            impl.d(tag, message);
        } else {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void i(String tag, String message) {
        IRFixLog impl = sLogImpl;
        if (impl != null) {
            impl.i(tag, message);
        } else {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void w(String tag, String message) {
        IRFixLog impl = sLogImpl;
        if (impl != null) {
            impl.w(tag, message);
        } else {
            Log.w(tag, String.valueOf(message));
        }
    }

    public static void w(String tag, String message, Throwable ex) {
        IRFixLog impl = sLogImpl;
        if (impl != null) {
            impl.w(tag, message, ex);
        } else {
            Log.w(tag, String.valueOf(message), ex);
        }
    }

    public static void e(String tag, String message) {
        IRFixLog impl = sLogImpl;
        if (impl != null) {
            impl.e(tag, message);
        } else {
            Log.e(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message, Throwable ex) {
        IRFixLog impl = sLogImpl;
        if (impl != null) {
            impl.e(tag, message, ex);
        } else {
            Log.e(tag, String.valueOf(message), ex);
        }
    }
}
