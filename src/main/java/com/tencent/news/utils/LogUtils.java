/*
 * Thin static facade that forwards each call to the configuration returned by BaseLog.getConfig(),
 * so all logging goes through one pluggable backend. Leveled messages go through logLevel with a
 * numeric level. Warnings and errors go through logInternal with an optional throwable.
 */
package com.tencent.news.utils;

import com.tencent.news.utils.log.LogConfig;

import java.io.File;
import java.util.List;

/**
 * <pre>
 *  LogUtils 日志工具类，基于 BaseLog 的接口，并把日志统一到 【BaseLog.getConfig()】 中
 * </pre>
 */
public class LogUtils {

    /**
     * <pre>
     *  这个接口已经废弃，请使用 【{@link #logInfo(String, String)}】
     * </pre>
     */
    @Deprecated
    public static void logVerbose(String str, String str2) {
        logLevel(2, str, str2);
    }

    /**
     * <pre>
     *  这个接口已经废弃，请使用 【{@link #logInfo(String, String)}】
     * </pre>
     */
    @Deprecated
    public static void logDebug(String str, String str2) {
        logLevel(3, str, str2);
    }

    /**
     * Level 4, above the 2 and 3 used by the deprecated methods.
     */
    public static void logInfo(String str, String str2) {
        logLevel(4, str, str2);
    }

    public static void i(String str, String str2) {
        logInfo(str, str2);
    }

    /**
     * Takes the same path as logWarn.
     */
    public static void logBuglyWarning(String str, String str2) {
        logWarn(str, str2);
    }

    public static void logWarn(String str, String str2) {
        // Warnings and errors share logInternal, differing only in the throwable, and both pass
        // false as the last flag.
        logInternal(str, str2, null, false);
    }

    public static void logError(String str, String str2, Throwable th) {
        logInternal(str, str2, th, false);
    }

    /**
     * <pre>
     *  取日志文件信息
     * </pre>
     */
    public static List<File> getLogFiles(LogConfig logConfig) {
        // When no config is installed, each method here does nothing, and this one returns null
        // rather than an empty list.
        if (BaseLog.getConfig() != null) {
            return BaseLog.getConfig().getLogFiles(logConfig);
        }
        return null;
    }

    public static void flushLogs() {
        if (BaseLog.getConfig() != null) {
            BaseLog.getConfig().flushLogs();
        }
    }

    public static void logInternal(String str, String str2, Throwable th, boolean z) {
        if (BaseLog.getConfig() != null) {
            BaseLog.getConfig().logInternal(str, str2, th, z);
        }
    }

    public static void logLevel(int i, String str, String str2) {
        if (BaseLog.getConfig() != null) {
            BaseLog.getConfig().logLevel(i, str, str2);
        }
    }
}
