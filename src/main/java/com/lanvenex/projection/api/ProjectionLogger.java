/*
 * Routes volley-style logging at each level to the matching InteractLog call, and every logging
 * method returns 0. registerLogger installs this instance with VolleyLog. Warn and error calls
 * that carry a throwable append only its message to the text; without one they fall back to
 * logWarn or the two-argument e.
 */
package com.lanvenex.projection.api;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.tencent.volley.VolleyLog;
import com.lanvenex.tencent.volley.VolleyLogger;

public class ProjectionLogger implements VolleyLogger {
    @Override
    public int v(String s, String s1) {
        InteractLog.verbose(s, s1);
        return 0;
    }

    @Override
    public int d(String s, String s1) {
        InteractLog.debug(s, s1);
        return 0;
    }

    @Override
    public int i(String s, String s1) {
        InteractLog.info(s, s1);
        return 0;
    }

    @Override
    public int w(String s, String s1, Throwable throwable) {
        if (throwable != null) {
            // The message is appended with no separator and no stack trace, so "send failed" plus
            // "timeout" logs "send failedtimeout".
            InteractLog.warn(s, s1 + throwable.getMessage());
        } else {
            logWarn(s, s1);
        }
        return 0;
    }

    public void registerLogger() {
        VolleyLog.setLogger(this, true);
    }

    public int logWarn(String tag, String msg) {
        InteractLog.warn(tag, msg);
        return 0;
    }

    @Override
    public int e(String s, String s1) {
        InteractLog.error(s, s1);
        return 0;
    }

    @Override
    public int e(String s, String s1, Throwable throwable) {
        if (throwable != null) {
            InteractLog.error(s, s1 + throwable.getMessage());
        } else {
            e(s, s1);
        }
        return 0;
    }
}
