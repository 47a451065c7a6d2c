/*
 * Builds the query string for a report: the constructor fixes the platform and the SDK name and
 * version, setAppInfo copies the app fields from an AppInfo2, and toQueryString joins all six
 * values into key=value pairs separated by &.
 */
package com.tencent.qmethod.pandoraex.core.collector.bean;

public class ReportQuery {

    public final String platform;

    public String appId;

    public final String sdkName;

    public final String sdkVersion;

    public String appName;

    public String appVersion;

    public ReportQuery(String platform) {
        this.platform = platform;
        this.sdkName = "PandoraEx";
        this.sdkVersion = "0.9.12-rc3.1";
    }

    /**
     * Call this before toQueryString, because StringBuilder appends a null field as the text
     * "null".
     */
    public void setAppInfo(AppInfo2 appInfo) {
        this.appId = appInfo.getAppId();
        this.appName = appInfo.getAppName();
        this.appVersion = appInfo.getAppVersion();
    }

    /**
     * With platform "android" and app id "1", the result begins
     * platform=android&app_id=1&app_version= and values are appended as they are, without
     * encoding.
     */
    public String toQueryString() {
        StringBuilder builder = new StringBuilder("platform=");
        builder.append(platform)
                .append("&app_id=")
                .append(appId)
                .append("&app_version=")
                .append(appVersion)
                .append("&app_name=")
                .append(appName)
                .append("&sdk_name=")
                .append(sdkName)
                .append("&sdk_version=")
                .append(sdkVersion);
        return builder.toString();
    }

}
