// Stand-in for the TDS foreground detector (outside code, not served): the detector's settings, kept as set.
package com.tdsrightly.tds.fg.core;

public class DetectorConfig {

    private final String appId;

    private DetectorLogger logger;

    private AppStateListener appStateListener;

    private ProcessForegroundChecker processForegroundChecker;

    public DetectorConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public DetectorConfig setLogger(DetectorLogger logger) {
        this.logger = logger;
        return this;
    }

    public DetectorLogger getLogger() {
        return logger;
    }

    public DetectorConfig setAppStateListener(AppStateListener listener) {
        this.appStateListener = listener;
        return this;
    }

    public AppStateListener getAppStateListener() {
        return appStateListener;
    }

    public DetectorConfig setProcessForegroundChecker(ProcessForegroundChecker checker) {
        this.processForegroundChecker = checker;
        return this;
    }

    public ProcessForegroundChecker getProcessForegroundChecker() {
        return processForegroundChecker;
    }
}
