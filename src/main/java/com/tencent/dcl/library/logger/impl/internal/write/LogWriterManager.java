package com.tencent.dcl.library.logger.impl.internal.write;

import com.tencent.dcl.library.logger.impl.internal.debug.L;

/**
 * The state of log writing: paused (lines stay in the writers' buffers), frozen (nothing is handed
 * to the file threads) and stopped (after repeated write failures, for good).
 */
public class LogWriterManager {

    private static final String TAG = "LOGSDK_LogWriterManager";

    private static volatile boolean paused;
    private static volatile boolean frozen;
    private static volatile boolean stopped;

    public static boolean isPaused() {
        return paused;
    }

    public static void setPaused(boolean value) {
        paused = value;
    }

    public static boolean isFrozen() {
        return frozen || stopped;
    }

    public static void setFrozen(boolean value) {
        frozen = value;
    }

    public static boolean isStopped() {
        return stopped;
    }

    public static void stopLog() {
        stopped = true;
        L.w(TAG, "stopLog: file logging stopped");
    }
}
