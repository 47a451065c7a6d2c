package com.tencent.qimei.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the outside device-id SDK, one instance per app key. The id is issued by a server
 * that is not reached here: no id is ever issued, so getQimei answers an empty pair and callbacks
 * get that pair.
 */
public class QimeiSDK {

    private static final Map<String, QimeiSDK> INSTANCES = new HashMap<>();
    private static String mainAppKey;

    private final String appKey;
    private final QimeiStrategy strategy = new QimeiStrategy();
    private final Qimei qimei = new Qimei("", "");
    private String channelId;
    private String appVersion;
    private boolean logAble;
    private boolean initialized;

    private QimeiSDK(String appKey) {
        this.appKey = appKey;
    }

    public static synchronized QimeiSDK getInstance(String appKey) {
        QimeiSDK sdk = INSTANCES.get(appKey);
        if (sdk == null) {
            sdk = new QimeiSDK(appKey);
            INSTANCES.put(appKey, sdk);
        }
        return sdk;
    }

    public static synchronized void setMainAppKey(String appKey) {
        mainAppKey = appKey;
    }

    public QimeiSDK setChannelID(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public QimeiSDK setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public QimeiSDK setLogAble(boolean logAble) {
        this.logAble = logAble;
        return this;
    }

    public synchronized boolean init(Context context) {
        initialized = context != null;
        return initialized;
    }

    public QimeiStrategy getStrategy() {
        return strategy;
    }

    public Qimei getQimei() {
        return qimei;
    }

    public void getQimei(QimeiListener listener) {
        if (listener != null) {
            listener.onQimeiDispatch(qimei);
        }
    }
}
