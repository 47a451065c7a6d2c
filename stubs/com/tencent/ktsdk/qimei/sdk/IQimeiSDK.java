package com.tencent.ktsdk.qimei.sdk;

import android.content.Context;

/**
 * Stands in for the outside device-id SDK's entry, as QimeiSDK.getInstance hands it out: the
 * setters keep their values and return this for chaining; init reports whether it could start.
 */
public interface IQimeiSDK {
    QimeiStrategy getStrategy();

    IQimeiSDK setChannelID(String channelId);

    IQimeiSDK setAppVersion(String appVersion);

    IQimeiSDK addUserId(String key, String value);

    IQimeiSDK setLogAble(boolean logAble);

    IQimeiSDK setLogObserver(LogObserver observer);

    IQimeiSDK setSdkName(String sdkName);

    boolean init(Context context);

    /** Takes the SDK's log lines while logging is on. */
    interface LogObserver {
        void onLog(String log);
    }
}
