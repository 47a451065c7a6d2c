/*
 * Static logging facade. Each call goes to the installed LogPrinter delegate if one is set.
 * Otherwise it goes to android.util.Log only when debug is enabled; with neither, the message is
 * dropped and 0 is returned.
 */
package com.lanvenex.aiagent.base.log;

import android.util.Log;

import com.lanvenex.aiagent.base.utils.DebugFlags;

public class Logger2 {

    public static final boolean DEBUG = DebugFlags.debugEnabled;

    /**
     * Set by other code to redirect all logging. A non-null delegate wins even when debug is off.
     */
    public static LogPrinter delegate;

    public static int info(String tag, String message) {
        if (delegate != null) {
            return delegate.i(tag, message);
        } else if (DEBUG) {
            return Log.i(tag, message);
        } else {
            return 0;
        }
    }

    public static int warn(String tag, String message) {
        if (delegate != null) {
            return delegate.w(tag, message);
        } else if (DEBUG) {
            return Log.w(tag, message);
        } else {
            return 0;
        }
    }

    public static int error(String tag, String message) {
        if (delegate != null) {
            return delegate.e(tag, message);
        } else if (DEBUG) {
            return Log.e(tag, message);
        } else {
            return 0;
        }
    }
}
