package com.huawei.hms.common.internal;

/**
 * Stand-in for the Huawei HMS client settings of the same name (outside SDK): the calling app's
 * package and app id that a client connects with; a plain record.
 */
public class ClientSettings {
    private final String clientPackageName;
    private final String appId;

    public ClientSettings(String clientPackageName, String appId) {
        this.clientPackageName = clientPackageName;
        this.appId = appId;
    }

    public String getClientPackageName() {
        return clientPackageName;
    }

    public String getAppID() {
        return appId;
    }
}
