package com.tencent.far.pbmodel.util;

/**
 * Where the mapper's warnings go; the app installs its own logger.
 */
public class PbLog {

    public interface Logger {
        void w(String tag, String msg);
    }

    public static final String TAG = "PbModel";

    private static volatile Logger logger;

    public static void setLogger(Logger logger) {
        PbLog.logger = logger;
    }

    public static void w(String msg) {
        Logger current = logger;
        if (PbSettings.enabled && current != null) {
            current.w(TAG, msg);
        }
    }
}
