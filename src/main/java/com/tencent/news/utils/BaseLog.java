package com.tencent.news.utils;

import com.tencent.news.utils.log.LogConfig;

import java.io.File;
import java.util.List;

/**
 * Holds the log implementation the app installs (setConfig); LogUtils writes through it and does
 * nothing while none is installed.
 */
public class BaseLog {

    /**
     * The app's log implementation.
     */
    public interface Config {
        /**
         * The log files to collect for the given config.
         */
        List<File> getLogFiles(LogConfig logConfig);

        void flushLogs();

        /**
         * Writes a warning or error line (with its throwable, if any).
         */
        void logInternal(String tag, String msg, Throwable throwable, boolean isUseFormat);

        /**
         * Writes a line at an android.util.Log level (2 verbose ... 4 info).
         */
        void logLevel(int level, String tag, String msg);
    }

    private static volatile Config config;

    public static void setConfig(Config config) {
        BaseLog.config = config;
    }

    public static Config getConfig() {
        return config;
    }
}
