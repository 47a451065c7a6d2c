package com.tencent.feedback.anr;

/**
 * Stands in for the crash-report library's ANR monitor (not rebuilt): starting and stopping only
 * set whether it would be watching.
 */
public class ANRReport {

    private static volatile boolean monitoring;

    public static void startANRMonitor() {
        monitoring = true;
    }

    public static void stopANRMonitor() {
        monitoring = false;
    }
}
