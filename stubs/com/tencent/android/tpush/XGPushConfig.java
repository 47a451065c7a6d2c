package com.tencent.android.tpush;

import android.content.Context;

import com.tencent.tpns.baseapi.base.logger.LoggerInterface;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the TPNS push SDK's configuration. Settings are kept in memory; with no SDK behind
 * it, no vendor channel registers, so the vendor token, type and error code read back as unset.
 */
public class XGPushConfig {
    private static final Map<String, Object> sConfig = new ConcurrentHashMap<>();
    private static volatile RequestProxy sRequestProxy;
    private static volatile LoggerInterface sLogger;

    /** Sends the SDK's register request through the app instead of the SDK's own request. */
    public interface RequestProxy {
        JSONObject request(JSONObject data);
    }

    public static void setRequestProxy(RequestProxy proxy) {
        sRequestProxy = proxy;
    }

    public static void setAccessId(Context context, long accessId) {
        sConfig.put("accessId", accessId);
    }

    public static void setAccessKey(Context context, String accessKey) {
        put("accessKey", accessKey);
    }

    public static void setMiPushAppId(Context context, String appId) {
        put("miPushAppId", appId);
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        put("miPushAppKey", appKey);
    }

    public static void setOppoPushAppId(Context context, String appId) {
        put("oppoPushAppId", appId);
    }

    public static void setOppoPushAppKey(Context context, String appKey) {
        put("oppoPushAppKey", appKey);
    }

    public static void setMzPushAppId(Context context, String appId) {
        put("mzPushAppId", appId);
    }

    public static void setMzPushAppKey(Context context, String appKey) {
        put("mzPushAppKey", appKey);
    }

    public static void enableOtherPush(Context context, boolean enable) {
        sConfig.put("otherPush", enable);
    }

    public static void enableHttpAccountOperate(Context context, boolean enable) {
        sConfig.put("httpAccountOperate", enable);
    }

    public static void setAutoFilterHuaweiPublicNotificationFlag(boolean filter) {
        sConfig.put("filterHuaweiPublicNotification", filter);
    }

    public static void enableDebug(Context context, boolean debug) {
        sConfig.put("debug", debug);
    }

    public static void enablePullUpOtherApp(Context context, boolean enable) {
        sConfig.put("pullUpOtherApp", enable);
    }

    public static void setTPushLogger(LoggerInterface logger) {
        sLogger = logger;
    }

    public static String getOtherPushToken(Context context) {
        return null;
    }

    public static String getOtherPushType(Context context) {
        return null;
    }

    public static String getOtherPushErrCode(Context context) {
        return null;
    }

    private static void put(String key, String value) {
        if (value == null) {
            sConfig.remove(key);
        } else {
            sConfig.put(key, value);
        }
    }
}
