package com.tencent.ams.fusion.utils;

import org.json.JSONObject;

/**
 * Reads the values of the params a dynamic ad script passes with a call (a JSON object).
 */
public final class AttachmentParser {

    private AttachmentParser() {
    }

    /** The boolean under key; false when the params or the key are missing. */
    public static boolean getBoolean(JSONObject params, String key) {
        return getBooleanOrDefault(params, key, false);
    }

    public static boolean getBooleanOrDefault(JSONObject params, String key, boolean defaultValue) {
        if (params == null || key == null) {
            return defaultValue;
        }
        return params.optBoolean(key, defaultValue);
    }

    /** The number under key as an int (a numeric string is read too); defaultValue otherwise. */
    public static int getInt(JSONObject params, String key, int defaultValue) {
        if (params == null || key == null) {
            return defaultValue;
        }
        return params.optInt(key, defaultValue);
    }

    /** The text under key; defaultValue when the params or the key are missing or null. */
    public static String getString(JSONObject params, String key, String defaultValue) {
        if (params == null || key == null || params.isNull(key)) {
            return defaultValue;
        }
        return params.optString(key, defaultValue);
    }
}
