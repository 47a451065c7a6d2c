package com.tencent.qmethod.pandoraex.core;

/**
 * Whether the app is in front, as Pandora is told, and when that last changed.
 */
public class LifecycleTracker {

    private static volatile boolean foreground;
    private static volatile long lastChangeTime;

    public static void onForeground() {
        foreground = true;
        lastChangeTime = System.currentTimeMillis();
    }

    public static void onBackground() {
        foreground = false;
        lastChangeTime = System.currentTimeMillis();
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static long getLastChangeTime() {
        return lastChangeTime;
    }
}
