/*
 * Holds an app's id, name and version with getters; normalize() turns any null field into an empty
 * string, so the values copied out afterwards are never null.
 */
package com.tencent.qmethod.pandoraex.core.collector.bean;

import android.text.TextUtils;

public class AppInfo2 {

    public String appId;

    public String appName;

    public String appVersion;

    public AppInfo2(String appId, String appName, String appVersion) {
        this.appId = appId;
        this.appName = appName;
        this.appVersion = appVersion;
    }


    /**
     * TextUtils.isEmpty is true for null and for length zero, so only null fields actually change.
     */
    public void normalize() {
        if (TextUtils.isEmpty(appId)){
            appId = "";
        }
        if (TextUtils.isEmpty(appName)){
            appName = "";
        }
        if (TextUtils.isEmpty(appVersion)){
            appVersion = "";
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

}
