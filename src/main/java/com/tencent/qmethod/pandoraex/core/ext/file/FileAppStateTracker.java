package com.tencent.qmethod.pandoraex.core.ext.file;

/**
 * Counts the app's switches to the background and back for the file monitor, so that file reads
 * can be told apart by the visit of the app they fall in.
 */
public class FileAppStateTracker {

    private static volatile int backgroundCount;
    private static volatile int foregroundCount;

    public static synchronized void onAppForeground() {
        foregroundCount++;
    }

    public static synchronized void onAppBackground() {
        backgroundCount++;
    }

    public static int getForegroundCount() {
        return foregroundCount;
    }

    public static int getBackgroundCount() {
        return backgroundCount;
    }
}
