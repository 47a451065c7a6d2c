package com.tencent.qmethod.pandoraex.monitor;

/**
 * The app's foreground state and the time of the user's last interaction, as the privacy monitor
 * sees them.
 */
public final class MonitorLifecycle {

    private static volatile boolean foreground;
    private static volatile long lastInteractionTime;

    private MonitorLifecycle() {
    }

    public static void onForeground() {
        foreground = true;
    }

    public static void onBackground() {
        foreground = false;
    }

    public static void onUserInteraction() {
        lastInteractionTime = System.currentTimeMillis();
    }
}
