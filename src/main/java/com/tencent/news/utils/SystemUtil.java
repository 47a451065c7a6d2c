package com.tencent.news.utils;

/**
 * System behaviour the home page follows.
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    /** Whether one back press leaves the home page; no setting turns the second press off. */
    public static boolean isSingleBackExit() {
        return false;
    }
}
