package com.tencent.feedback.eup;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the crash-report service (not rebuilt). It keeps what the app hands over
 * (version, channel, device, user, labels, user data, strategy) but sends no report: a caught
 * exception only goes to the system log.
 */
public class CrashReport {

    private static final String TAG = "CrashReport";

    private static final Map<String, String> userData = new HashMap<>();
    private static String productVersion;
    private static String appChannel;
    private static String deviceModel;
    private static String userId;
    private static String deviceId;
    private static String testLabels;
    private static String appId;
    private static boolean debugMode;
    private static boolean allThreadStackEnabled;
    private static CrashStrategyBean strategy;

    public static void setProductVersion(Context context, String version) {
        productVersion = version;
    }

    public static void setAppChannel(Context context, String channel) {
        appChannel = channel;
    }

    public static void setDeviceModel(Context context, String model) {
        deviceModel = model;
    }

    public static void setUserId(Context context, String user) {
        userId = user;
    }

    public static void setDeviceId(Context context, String id) {
        deviceId = id;
    }

    public static void initCrashReport(Context context, String id, boolean debug, CrashStrategyBean crashStrategy) {
        appId = id;
        debugMode = debug;
        strategy = crashStrategy;
    }

    public static void setTestLabels(String labels) {
        testLabels = labels;
    }

    public static void setAllThreadStackEnable(Context context, boolean enable, boolean withMainThread) {
        allThreadStackEnabled = enable;
    }

    public static void putUserData(Context context, String key, String value) {
        synchronized (userData) {
            userData.put(key, value);
        }
    }

    public static void handleCatchException(Thread thread, Throwable throwable, String message, byte[] extraData) {
        Log.e(TAG, "caught on " + (thread != null ? thread.getName() : null) + ": " + message, throwable);
    }
}
