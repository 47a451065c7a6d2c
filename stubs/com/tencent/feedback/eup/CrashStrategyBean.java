package com.tencent.feedback.eup;

/**
 * Stands in for the crash-report library's settings: which monitors run and the hook asked on a
 * crash. The settings are only kept.
 */
public class CrashStrategyBean {

    private boolean enableNativeCrashMonitor;
    private boolean enableANRCrashMonitor;
    private boolean enableRecordAnrMainStack;
    private boolean enableCatchAnrTrace;
    private CrashHandleListener crashHandler;

    public void setEnableNativeCrashMonitor(boolean enable) {
        enableNativeCrashMonitor = enable;
    }

    public void setEnableANRCrashMonitor(boolean enable) {
        enableANRCrashMonitor = enable;
    }

    public void setEnableRecordAnrMainStack(boolean enable) {
        enableRecordAnrMainStack = enable;
    }

    public void setEnableCatchAnrTrace(boolean enable) {
        enableCatchAnrTrace = enable;
    }

    public void setCrashHandler(CrashHandleListener handler) {
        crashHandler = handler;
    }
}
