package com.tencent.ams.dsdk.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the dynamic ad SDK's helpers: main-thread posting and the host app's identity for
 * the SDK's requests and reports. The host application is read from the running process; without
 * one (no app yet) the identity values are null.
 */
public class DynamicUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task now when on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** The host application of this process, or null. */
    public static Context getApp() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }

    public static String getPackageName() {
        Context app = getApp();
        return app == null ? null : app.getPackageName();
    }

    public static String getAppName() {
        Context app = getApp();
        if (app == null) {
            return null;
        }
        CharSequence label = app.getApplicationInfo().loadLabel(app.getPackageManager());
        return label == null ? null : label.toString();
    }

    public static String getAppVersion() {
        Context app = getApp();
        if (app == null) {
            return null;
        }
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.versionName;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * The SDK's global request params: the device's model and OS version (the keys its callers
     * read); no SDK version, as no SDK runs here.
     */
    public static Map<String, String> getCompleteGlobalParams() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceModel", android.os.Build.MODEL);
        params.put("osVersion", android.os.Build.VERSION.RELEASE);
        return params;
    }
}
