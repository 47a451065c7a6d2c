package com.tencent.qqlive.tvkplayer.tools.utils;

import org.json.JSONObject;

/**
 * Lenient reads from a JSON object: a missing key, a null object or a value of another type gives
 * the default.
 */
public final class JsonUtils2 {

    private JsonUtils2() {
    }

    public static int optInt(JSONObject json, String key, int defaultValue) {
        if (json == null || key == null) {
            return defaultValue;
        }
        return json.optInt(key, defaultValue);
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        return optInt(json, key, defaultValue);
    }

    public static String optString(JSONObject json, String key, String defaultValue) {
        if (json == null || key == null || json.isNull(key)) {
            return defaultValue;
        }
        return json.optString(key, defaultValue);
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        return optString(json, key, defaultValue);
    }
}
