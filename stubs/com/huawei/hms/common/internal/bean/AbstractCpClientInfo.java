package com.huawei.hms.common.internal.bean;

/**
 * Stand-in for the Huawei HMS base SDK's class of the same name (outside SDK): the calling app's
 * identity (app id, package, HMS SDK version, sub-app id) that an HMS client sends; a plain record.
 */
public abstract class AbstractCpClientInfo {
    protected String appId;
    protected String packageName;
    protected long hmsSdkVersion;
    protected String subAppId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSubAppId() {
        return subAppId;
    }
}
