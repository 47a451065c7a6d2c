/*
 * Keeps a process-wide table of projection settings fetched from the server config service. The
 * static initializer loads the last saved reply from PreferenceStore when the class is first used.
 * requestConfig fetches a fresh reply on a thread pool and falls back to the saved one on error.
 * Both paths go through parseConfig, which copies each name in configKeys out of the reply's data
 * object into configValues and saves the reply text. getInt and getString then read typed values
 * from that table.
 */
package com.lanvenex.icsdk.common.config;

import android.text.TextUtils;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.TvSdkBridge;
import com.lanvenex.icsdk.common.data.PreferenceStore;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.tencent.qqlive.core.RespErrorData;
import com.tencent.qqlive.core.ResultCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonConfig2 {

    private static final String TAG = "CommonConfigManager";
    public static final String PROJECTION_CHECK_CODE = "projection_check_code";
    public static final String PROJECTION_AUTH_FLAG = "projection_auth_flag";
    public static final String PROJECTION_DISCOVERY_CONFIG = "projection_discovery_config";
    public static final String PROJECTION_NEAR_WAN_LEVEL = "projection_near_wan_level";

    private static final String PHONE_CONNECT_CONFIG = "projection_phone_connect_config";
    private static final String BEACON_ENABLE_CONFIG = "is_enable_projection_beacon";
    public static final String ENABLE_CAST_SEND_FIX = "is_enable_cast_send_fix";
    private static final String PROJECTION_PRIVATE_DEVICE_NAME_OPT = "projection_private_device_name_opt";
    private static final String PREF_COMMON_CONFIG = "common_config";

    // 手机投设备配置
    public static final String PHONE_CAST_SEARCH_CONFIG = "phone_cast_search_config";

    /**
     * Serves both as the set of names CommonConfigRequest asks the server for and as the set
     * parseConfig copies; a name missing from this array is neither requested nor stored.
     */
    private static final String[] configKeys = {PROJECTION_CHECK_CODE, PROJECTION_AUTH_FLAG, PROJECTION_DISCOVERY_CONFIG,
            PROJECTION_NEAR_WAN_LEVEL, PHONE_CONNECT_CONFIG, BEACON_ENABLE_CONFIG, ENABLE_CAST_SEND_FIX, PROJECTION_PRIVATE_DEVICE_NAME_OPT
            , PHONE_CAST_SEARCH_CONFIG};
    /**
     * Filled on whichever thread runs parseConfig, the static initializer or the request thread,
     * and accessed under the CommonConfig2 class lock.
     */
    private static final HashMap<String, Object> configValues = new HashMap<>();

    static {
        String configString = PreferenceStore.getInstance().getString(PREF_COMMON_CONFIG);
        if (!TextUtils.isEmpty(configString)) {
            parseConfig(configString);
        }
    }

    public static void applyConfig(String config) {
        parseConfig(config);
    }

    /**
     * @return 需要拉取的配置项名称
     */
    public static String[] getConfigKeys() {
        return configKeys;
    }

    /**
     * Returns the default unless the stored value is an Integer. For data {"projection_auth_flag":
     * 1} this gives 1, but a string "1" or a missing key gives defaultValue.
     */
    public static synchronized int getInt(String key, int defaultValue) {
        Object value = configValues.get(key);
        if (value instanceof Integer) {
            return (int) value;
        }
        return defaultValue;
    }

    /**
     * Follows the same rule as getInt for strings; a number or a nested JSON object under the key
     * yields defaultValue.
     */
    public static synchronized String getString(String key, String defaultValue) {
        Object value = configValues.get(key);
        if (value instanceof String) {
            return (String) value;
        }
        return defaultValue;
    }

    private static void parseConfig(String configString) {
        // The raw string is saved only after a reply with ret 0 and a "data" object is parsed,
        // so malformed text or a failed reply leaves the saved config in place.
        try {
            JSONObject rootJsonObject = new JSONObject(configString);
            JSONObject resultObject = rootJsonObject.getJSONObject("result");
            if (resultObject == null) {
                return;
            }

            // A reply missing result or result.ret throws JSONException and ends in the catch
            // below without touching configValues.
            int ret = resultObject.getInt("ret");
            if (ret == 0) {
                JSONObject jsonObject = rootJsonObject.optJSONObject("data");
                if (jsonObject == null) {
                    return;
                }
                synchronized (CommonConfig2.class) {
                    // Every key is rewritten, so a key absent from the new data is stored as null
                    // and its reads fall back to their defaults instead of keeping an older value.
                    for (String key : configKeys) {
                        Object value = jsonObject.opt(key);
                        InteractLog.debug(TAG, "parseConfig key=" + key + ", value=" + value);
                        configValues.put(key, value);
                    }
                }
                PreferenceStore.getInstance().putString(PREF_COMMON_CONFIG, configString);
            }
        } catch (JSONException e) {
            InteractLog.error(TAG, "parseConfig " + configString + "；" +
                    " JSONException:" + e.getMessage());
        }
    }

    public static void requestConfig(String qua, String guid) {
        // Returns at once. The request is issued on a pool thread, and configValues changes only
        // when a callback handles the reply.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                ResultCallback<String> listener = new ResultCallback<String>() {
                    @Override
                    public void onError(RespErrorData error) {
                        InteractLog.error("AppResponseHandler", "requestCommonConfig onFailure:" + error.errMsg);
                        // 这里要取缓存操作数据
                        String configString = PreferenceStore.getInstance().getString(PREF_COMMON_CONFIG);
                        // On failure the saved reply is parsed again, which restores its values
                        // into configValues and saves the same text back.
                        if (!TextUtils.isEmpty(configString)) {
                            CommonConfig2.applyConfig(configString);
                        }
                    }

                    @Override
                    public void onSuccess(String result, boolean isFromCache) {
                        InteractLog.info("AppResponseHandler", "requestCommonConfig success data=" + result);
                        if (!TextUtils.isEmpty(result)) {
                            CommonConfig2.applyConfig(result);
                        }
                    }
                };
                TvSdkBridge.getCore().request(new CommonConfigRequest(getConfigKeys(), qua, guid), listener);
            }
        });
    }
}
