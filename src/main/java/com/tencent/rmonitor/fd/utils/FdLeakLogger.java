package com.tencent.rmonitor.fd.utils;

import com.tencent.rmonitor.common.logger.Logger;

/** Log of the fd leak monitor, through the monitor's log. */
public final class FdLeakLogger {

    private FdLeakLogger() {
    }

    public static void warn(String tag, String message) {
        Logger.INSTANCE.w(tag, message);
    }

    public static void error(String tag, String message) {
        Logger.INSTANCE.e(tag, message);
    }
}
