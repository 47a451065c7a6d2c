package com.tencent.qqlive.module.videoreport.dtreport.api;

/** Report settings given to VideoReport.setVideoReportConfig: whether video playback is reported. */
public class DTConfig {

    private final boolean supportVideoReport;

    private DTConfig(Builder builder) {
        this.supportVideoReport = builder.supportVideoReport;
    }

    public static class Builder {
        private boolean supportVideoReport;

        public Builder supportVideoReport(boolean support) {
            this.supportVideoReport = support;
            return this;
        }

        public DTConfig build() {
            return new DTConfig(this);
        }
    }
}
