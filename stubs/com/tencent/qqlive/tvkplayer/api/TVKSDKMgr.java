package com.tencent.qqlive.tvkplayer.api;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.bridge.ITVKProxyFactory;
import com.tencent.qqlive.tvkplayer.bridge.TVKMediaPlayerFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the video player SDK's entry point. It keeps what the app sets (debug flag, log
 * sink, config, properties, the ids passed at init) and after init hands out the stand-in view
 * factory. The SDK's native player core is not part of this build, so the self-developed player is
 * never available and nothing is sent anywhere.
 */
public class TVKSDKMgr {

    private static final String SDK_VERSION = "standin";

    private static boolean debugEnable;
    private static ITVKLogListener logListener;
    private static String sdkConfig;
    private static final Map<String, String> properties = new HashMap<>();
    private static String appKey;
    private static String uin;
    private static String guid;
    private static ITVKProxyFactory proxyFactory;

    public static synchronized void initSdkWithGuid(Context context, String key, String qqUin, String deviceGuid) {
        appKey = key;
        uin = qqUin;
        guid = deviceGuid;
        proxyFactory = TVKMediaPlayerFactory.getProxyFactoryInstance();
        log("initSdkWithGuid, uin=" + qqUin + ", guid=" + deviceGuid);
    }

    /**
     * Null until initSdkWithGuid has run.
     */
    public static synchronized ITVKProxyFactory getProxyFactory() {
        return proxyFactory;
    }

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void setOnLogListener(ITVKLogListener listener) {
        logListener = listener;
    }

    public static void initSdkConfig(String config) {
        sdkConfig = config;
    }

    public static synchronized void setSDKProperty(String key, String value) {
        properties.put(key, value);
    }

    /**
     * The value set for the property, or null.
     */
    public static synchronized String getSDKProperty(String key) {
        return properties.get(key);
    }

    /**
     * The platform id given at init through the "PROPERTY_PLATFORM" property, else empty.
     */
    public static synchronized String getPlatform() {
        String platform = properties.get("PROPERTY_PLATFORM");
        return platform != null ? platform : "";
    }

    /**
     * The device guid given at init, or null before it.
     */
    public static synchronized String getGuid() {
        return guid;
    }

    /**
     * The QQ uin given at init, or null before it.
     */
    public static synchronized String getUin() {
        return uin;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * Which player core plays: 1, the system player, since the native player core is not part of
     * this build.
     */
    public static int getPlayerCoreType() {
        return 1;
    }

    /**
     * The native player core is not part of this build.
     */
    public static boolean isSelfPlayerAvailable(Context context) {
        return false;
    }

    private static void log(String msg) {
        ITVKLogListener listener = logListener;
        if (listener != null && debugEnable) {
            listener.d("TVKSDKMgr", msg);
        }
    }
}
