package com.tencent.dcl.component.base;

/**
 * What every component is configured with: the app id, version, build number, device id (qimei)
 * and the debug switch.
 */
public class BaseConfig {
    private String appID;
    private String versionName;
    private String buildNo;
    private String qimei;
    private boolean debug;

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getBuildNo() {
        return buildNo;
    }

    public void setBuildNo(String buildNo) {
        this.buildNo = buildNo;
    }

    public String getQimei() {
        return qimei;
    }

    public void setQimei(String qimei) {
        this.qimei = qimei;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
