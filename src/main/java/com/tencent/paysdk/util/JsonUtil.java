package com.tencent.paysdk.util;

import com.google.gson.Gson;

/**
 * JSON of the pay SDK's answers, read with Gson.
 */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /**
     * The object the JSON text describes; null when the text is not JSON of that type.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
