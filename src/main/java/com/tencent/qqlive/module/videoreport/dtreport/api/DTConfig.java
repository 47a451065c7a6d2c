package com.tencent.qqlive.module.videoreport.dtreport.api;

/**
 * Report settings given to VideoReport.setVideoReportConfig: whether video playback is reported, and how
 * the remote config is pulled (auto pull, interval in hours, whether MMKV is set up for it).
 */
public class DTConfig {

    private final boolean supportVideoReport;
    private final boolean remoteConfigAutoPull;
    private final long remoteConfigPullInterval;
    private final boolean initMMKV;

    private DTConfig(Builder builder) {
        this.supportVideoReport = builder.supportVideoReport;
        this.remoteConfigAutoPull = builder.remoteConfigAutoPull;
        this.remoteConfigPullInterval = builder.remoteConfigPullInterval;
        this.initMMKV = builder.initMMKV;
    }

    public boolean enableRemoteConfigAutoPull() {
        return remoteConfigAutoPull;
    }

    public long getRemoteConfigPullInterval() {
        return remoteConfigPullInterval;
    }

    public boolean needInitMMKV() {
        return initMMKV;
    }

    public static class Builder {
        private boolean supportVideoReport;
        private boolean remoteConfigAutoPull = true;
        private long remoteConfigPullInterval;
        private boolean initMMKV;

        public Builder supportVideoReport(boolean support) {
            this.supportVideoReport = support;
            return this;
        }

        public Builder enableRemoteConfigAutoPull(boolean enable) {
            this.remoteConfigAutoPull = enable;
            return this;
        }

        public Builder remoteConfigPullInterval(long hours) {
            this.remoteConfigPullInterval = hours;
            return this;
        }

        public Builder needInitMMKV(boolean init) {
            this.initMMKV = init;
            return this;
        }

        public DTConfig build() {
            return new DTConfig(this);
        }
    }
}
