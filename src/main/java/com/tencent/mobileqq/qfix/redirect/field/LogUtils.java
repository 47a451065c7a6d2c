package com.tencent.mobileqq.qfix.redirect.field;

import android.util.Log;

/**
 * Logging of the field redirection: the pool's bookkeeping calls {@link #debug()} at each step,
 * which logs nothing in a release build; failures go to the error log.
 */
public class LogUtils {

    public static void debug() {
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
