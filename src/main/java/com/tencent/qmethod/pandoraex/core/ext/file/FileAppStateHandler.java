package com.tencent.qmethod.pandoraex.core.ext.file;

/**
 * Keeps whether the app is in front for the file monitor, and when that last changed.
 */
public class FileAppStateHandler {

    private static volatile boolean appForeground = true;
    private static volatile long lastChangeTime;

    public static void onAppForeground() {
        appForeground = true;
        lastChangeTime = System.currentTimeMillis();
    }

    public static void onAppBackground() {
        appForeground = false;
        lastChangeTime = System.currentTimeMillis();
    }

    public static boolean isAppForeground() {
        return appForeground;
    }

    public static long getLastChangeTime() {
        return lastChangeTime;
    }
}
