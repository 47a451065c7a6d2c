package com.tencent.bugly.proguard;

import android.content.Context;

/**
 * What Bugly's reports say about the app and device: ids, keys and the facts the host sets.
 */
public class AppInfo {

    private static volatile AppInfo instance;

    public final Context context;
    private volatile String appId;
    private volatile String appKey;
    private volatile String runningCpuArch;
    public volatile boolean sdkFlag;
    public volatile boolean autoInit;
    public volatile boolean deviceRooted;
    public volatile String romId;
    public volatile String deviceCpuArch;

    private AppInfo(Context context) {
        this.context = context;
    }

    public static synchronized AppInfo initialize(Context context) {
        if (instance == null) {
            instance = new AppInfo(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The app's info; null before initialize.
     */
    public static AppInfo getInstance() {
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getRunningCpuArch() {
        return runningCpuArch;
    }

    public void setRunningCpuArch(String arch) {
        this.runningCpuArch = arch;
    }
}
