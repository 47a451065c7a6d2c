package com.tencent.bugly.common.reporter.data;

/**
 * When a report may be uploaded: on any network, or only on Wi-Fi (the default).
 */
public class ReportStrategy {

    public enum UploadStrategy {
        UPLOAD_ANY,
        UPLOAD_WIFI
    }

    private volatile UploadStrategy uploadStrategy = UploadStrategy.UPLOAD_WIFI;

    public UploadStrategy getUploadStrategy() {
        return uploadStrategy;
    }

    public void setUploadStrategy(UploadStrategy uploadStrategy) {
        this.uploadStrategy = uploadStrategy;
    }
}
