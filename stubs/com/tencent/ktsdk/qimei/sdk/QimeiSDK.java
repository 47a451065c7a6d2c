package com.tencent.ktsdk.qimei.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the outside device-id SDK, one instance per app key. The id is issued by a server
 * that is not reached here, so no id is ever issued; init only records that it ran with a context
 * and logs that to the observer when logging is on.
 */
public class QimeiSDK implements IQimeiSDK {
    private static final Map<String, QimeiSDK> INSTANCES = new HashMap<>();

    private final String appKey;
    private final QimeiStrategy strategy = new QimeiStrategy();
    private final Map<String, String> userIds = new HashMap<>();
    private String channelId;
    private String appVersion;
    private String sdkName;
    private boolean logAble;
    private LogObserver logObserver;
    private boolean initialized;

    private QimeiSDK(String appKey) {
        this.appKey = appKey;
    }

    public static synchronized IQimeiSDK getInstance(String appKey) {
        QimeiSDK sdk = INSTANCES.get(appKey);
        if (sdk == null) {
            sdk = new QimeiSDK(appKey);
            INSTANCES.put(appKey, sdk);
        }
        return sdk;
    }

    @Override
    public QimeiStrategy getStrategy() {
        return strategy;
    }

    @Override
    public IQimeiSDK setChannelID(String channelId) {
        this.channelId = channelId;
        return this;
    }

    @Override
    public IQimeiSDK setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    @Override
    public IQimeiSDK addUserId(String key, String value) {
        userIds.put(key, value);
        return this;
    }

    @Override
    public IQimeiSDK setLogAble(boolean logAble) {
        this.logAble = logAble;
        return this;
    }

    @Override
    public IQimeiSDK setLogObserver(LogObserver observer) {
        this.logObserver = observer;
        return this;
    }

    @Override
    public IQimeiSDK setSdkName(String sdkName) {
        this.sdkName = sdkName;
        return this;
    }

    @Override
    public synchronized boolean init(Context context) {
        initialized = context != null;
        if (logAble && logObserver != null) {
            logObserver.onLog("qimei init " + (initialized ? "done" : "failed") + ", appKey: " + appKey
                    + ", channel: " + channelId + ", sdk: " + sdkName);
        }
        return initialized;
    }
}
