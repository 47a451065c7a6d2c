package com.tencent.qmethod.pandoraex.core.ext.broadcast;

/**
 * Keeps whether the app is in front for the broadcast monitor, and when that last changed.
 */
public class BroadcastAppStateHandler {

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
