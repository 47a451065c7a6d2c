package com.tencent.qqlive.module.videoreport.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Report parameters to and from JSON text.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** The map as a JSON object's text ("{}" for null). */
    public static String getJsonFromMap(Map<String, Object> map) {
        if (map == null) {
            return "{}";
        }
        return new JSONObject(map).toString();
    }

    /** The JSON object's entries as a map; empty for null or text that is not a JSON object. */
    public static Map<String, Object> getMapForJson(String json) {
        Map<String, Object> map = new HashMap<>();
        if (json == null || json.isEmpty()) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.opt(key));
            }
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }
}
