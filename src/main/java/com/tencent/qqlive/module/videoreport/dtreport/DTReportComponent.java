package com.tencent.qqlive.module.videoreport.dtreport;

import com.tencent.qqlive.module.videoreport.dtreport.api.IDTParamProvider;
import com.tencent.qqlive.module.videoreport.dtreport.api.IDTReport;

/**
 * What the report service is started with (VideoReport.startWithComponent): the app's param
 * provider, the reporter the events are handed to, the app id and key and the report switches.
 */
public class DTReportComponent {

    public final IDTParamProvider paramProvider;
    public final IDTReport dtReport;
    public final String appId;
    public final String appKey;
    public final boolean debug;
    public final boolean pageLink;
    public final boolean remoteConfig;
    public final boolean remoteSample;
    public final boolean guardian;
    public final int videoPageSwitch;
    public final int audioEventPolicy;
    public final int elementFormatMode;
    public final boolean l1CrePage;
    public final boolean pageInL1CrePage;

    private DTReportComponent(Builder builder) {
        paramProvider = builder.paramProvider;
        dtReport = builder.dtReport;
        appId = builder.appId;
        appKey = builder.appKey;
        debug = builder.debug;
        pageLink = builder.pageLink;
        remoteConfig = builder.remoteConfig;
        remoteSample = builder.remoteSample;
        guardian = builder.guardian;
        videoPageSwitch = builder.videoPageSwitch;
        audioEventPolicy = builder.audioEventPolicy;
        elementFormatMode = builder.elementFormatMode;
        l1CrePage = builder.l1CrePage;
        pageInL1CrePage = builder.pageInL1CrePage;
    }

    public static Builder builder(IDTParamProvider paramProvider) {
        return new Builder(paramProvider);
    }

    public static class Builder {
        private final IDTParamProvider paramProvider;
        private IDTReport dtReport;
        private String appId;
        private String appKey;
        private boolean debug;
        private boolean pageLink;
        private boolean remoteConfig;
        private boolean remoteSample;
        private boolean guardian;
        private int videoPageSwitch;
        private int audioEventPolicy;
        private int elementFormatMode;
        private boolean l1CrePage;
        private boolean pageInL1CrePage;

        Builder(IDTParamProvider paramProvider) {
            this.paramProvider = paramProvider;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder enableDebug(boolean enable) {
            this.debug = enable;
            return this;
        }

        public Builder enablePageLink(boolean enable) {
            this.pageLink = enable;
            return this;
        }

        public Builder enableRemoteConfig(boolean enable) {
            this.remoteConfig = enable;
            return this;
        }

        public Builder enableRemoteSample(boolean enable) {
            this.remoteSample = enable;
            return this;
        }

        public Builder enableGuardian(boolean enable) {
            this.guardian = enable;
            return this;
        }

        public Builder setVideoPageSwitch(int videoPageSwitch) {
            this.videoPageSwitch = videoPageSwitch;
            return this;
        }

        public Builder audioEventPolicy(int policy) {
            this.audioEventPolicy = policy;
            return this;
        }

        public Builder elementFormatMode(int mode) {
            this.elementFormatMode = mode;
            return this;
        }

        public Builder dtReport(IDTReport dtReport) {
            this.dtReport = dtReport;
            return this;
        }

        public Builder enableL1CrePage(boolean enable) {
            this.l1CrePage = enable;
            return this;
        }

        public Builder enablePageInL1CrePage(boolean enable) {
            this.pageInL1CrePage = enable;
            return this;
        }

        public DTReportComponent build() {
            return new DTReportComponent(this);
        }
    }
}
