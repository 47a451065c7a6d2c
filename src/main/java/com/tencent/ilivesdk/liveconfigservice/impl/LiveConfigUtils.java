/*
 * Static helpers for the config service. They read the logger, app info and login state from
 * ConfigContext.sdk and fall back to no-op or zero values when it is unset. parseConfigItems turns
 * a JSON items array into a ConfigModel for the login and HTTP paths. isAppUpgrade tracks the app
 * version code in shared preferences.
 */
package com.tencent.ilivesdk.liveconfigservice.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginState;
import com.tencent.ilivesdk.liveconfigservice_interface.ConfigServiceContext;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveConfigUtils {

    /**
     * Each log helper prefixes the tag with LiveConfigService| and does nothing when no logger is
     * available.
     */
    public static void logInfo(String prefix, String log) {
        LogInterface log_inst = getLogger();
        if (log_inst != null) {
            log_inst.i("LiveConfigService|" + prefix, log);
        }
    }

    public static void logError(String prefix, String log) {
        LogInterface log_inst = getLogger();
        if (log_inst != null) {
            log_inst.e("LiveConfigService|" + prefix, log);
        }
    }

    public static void logDebug(String prefix, String log) {
        LogInterface log_inst = getLogger();
        if (log_inst != null) {
            log_inst.d("LiveConfigService|" + prefix, log);
        }
    }

    /**
     * Alias for logInfo.
     */
    public static void log(String prefix, String log) {
        logInfo(prefix, log);
    }

    public static LogInterface getLogger() {
        ConfigServiceContext sdk = ConfigContext.sdk;
        if (sdk != null) {
            return sdk.getLogger();
        }
        return null;
    }

    public static GeneralInfo getAppInfo() {
        ConfigServiceContext sdk = ConfigContext.sdk;
        if (sdk != null) {
            return sdk.getAppInfo();
        }
        return null;
    }

    /**
     * Alias for getCurrentUid.
     */
    public static long getCurUid() {
        return getCurrentUid();
    }

    /**
     * Returns 0 when the SDK context or login state is absent, and logs the uid on every call.
     */
    public static long getCurrentUid() {
        ConfigServiceContext sdk = ConfigContext.sdk;
        long uid = 0;
        if (sdk != null) {
            LoginState loginInfo = sdk.getLoginInfo();
            if (loginInfo != null) {
                uid = loginInfo.uid;
            }
        }
        LiveConfigUtils.logInfo("LiveConfigService|lveConfigUtils", "getCurUid-> current uid = " + uid);
        return uid;
    }

    /**
     * Returns the app info's isBackground value, and false when there is no app info.
     */
    public static boolean isTestMode() {
        GeneralInfo appInfo = getAppInfo();
        if (appInfo != null) {
            return appInfo.isBackground();
        }
        return false;
    }

    /**
     * A null map gives null. ConcurrentHashMap rejects null keys and values, so an entry holding
     * either makes put throw NullPointerException.
     */
    public static ConcurrentHashMap<String, String> toConcurrentMap(HashMap<String, String> map) {
        if (map == null) {
            return null;
        }

        ConcurrentHashMap<String, String> result = new ConcurrentHashMap<>(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    /**
     * Items may be JSON objects or strings holding JSON. Entries lacking key or value are skipped,
     * and a later duplicate key overwrites an earlier one. Example: an object with key a and value
     * 1, plus a string encoding key b and value 2, yields the map {a=1, b=2} and, with parseKeys,
     * the updated keys {a, b}. A null or empty array, or any JSONException, returns null.
     */
    public static ConfigModel parseConfigItems(JSONArray items, boolean parseKeys) {
        if (items == null || items.length() == 0) {
            return null;
        }

        try {
            long currentUid = getCurrentUid();
            ConfigModel model = new ConfigModel(currentUid);

            ConcurrentHashMap<String, String> configMap = new ConcurrentHashMap<>(items.length());
            // Sorted set of the keys seen in this batch, attached to the model only when parseKeys
            // is true.
            ConcurrentSkipListSet<String> keys = new ConcurrentSkipListSet<>();
            for (int i = 0; i < items.length(); ++i) {
                JSONObject item = null;
                Object obj = items.get(i);
                if (obj instanceof JSONObject) {
                    item = (JSONObject) obj;
                } else if (obj instanceof String) {
                    item = new JSONObject((String) obj);
                }

                if (item.has("key") && item.has("value")) {
                    String key = item.getString("key");
                    String value = item.getString("value");
                    configMap.put(key, value);
                    if (parseKeys) {
                        keys.add(key);
                    }
                }
            }
            model.setCommonConfigMap(configMap);
            if (parseKeys) {
                model.setUpdatedKeysSet(keys);
            }
            return model;
        } catch (JSONException e) {
            logError("LiveConfigService|lveConfigUtils", "parseConfigItems-> exception = " + e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 是否是更新了App
     */
    public static boolean isAppUpgrade() {
        // Without a context or app info no comparison is made, and the result is false.
        if (ConfigContext.context == null) {
            return false;
        }

        GeneralInfo appInfo = getAppInfo();
        if (appInfo == null) {
            return false;
        }

        SharedPreferences sharedPreferences = ConfigContext.context.getSharedPreferences("live_sdk_config_pref", Context.MODE_PRIVATE);
        // A missing stored version reads as 0, so the first run with a non-zero version code
        // reports an upgrade.
        long lastVersionCode = sharedPreferences.getLong("live_sdk_config_last_version", 0);
        long curVersionCode = appInfo.getVersionCode();
        logInfo("LiveConfigService|lveConfigUtils", "isAppUpgrade-> curVersion " + curVersionCode + " lastVersion " + lastVersionCode);
        // Any difference counts, a downgrade included. Example: stored 0 and current 120 returns
        // true and stores 120, so the next call returns false until the code changes again. apply
        // writes asynchronously.
        if (lastVersionCode != curVersionCode) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong("live_sdk_config_last_version", curVersionCode);
            edit.apply();
            return true;
        }

        return false;

    }

}
