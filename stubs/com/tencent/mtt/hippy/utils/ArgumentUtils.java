package com.tencent.mtt.hippy.utils;

import android.os.Bundle;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Hippy engine (outside code).
 *
 * Converts the values handed across the Hippy bridge: JSON text to {@link HippyMap}/{@link HippyArray}
 * and back, and a {@link HippyMap} to a {@link Bundle}.
 */
public class ArgumentUtils {

    /** Parses a JSON object text into a map; text that is empty or not a JSON object gives an empty map. */
    public static HippyMap parseToMap(String json) {
        HippyMap map = new HippyMap();
        if (json == null || json.isEmpty()) {
            return map;
        }
        try {
            fillMap(map, new JSONObject(json));
        } catch (JSONException e) {
            return new HippyMap();
        }
        return map;
    }

    private static void fillMap(HippyMap map, JSONObject object) throws JSONException {
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.pushObject(key, fromJson(object.get(key)));
        }
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            HippyMap map = new HippyMap();
            fillMap(map, (JSONObject) value);
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) value;
            HippyArray array = new HippyArray();
            for (int i = 0; i < jsonArray.length(); i++) {
                array.pushObject(fromJson(jsonArray.get(i)));
            }
            return array;
        }
        return value == JSONObject.NULL ? null : value;
    }

    /** Writes a value (map, array, string, number or boolean) as JSON text; null gives "". */
    public static String objectToJson(Object value) {
        if (value == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        writeJson(builder, value);
        return builder.toString();
    }

    private static void writeJson(StringBuilder builder, Object value) {
        if (value == null) {
            builder.append("null");
        } else if (value instanceof HippyMap) {
            builder.append('{');
            boolean first = true;
            for (Map.Entry<String, Object> entry : ((HippyMap) value).entrySet()) {
                if (!first) {
                    builder.append(',');
                }
                first = false;
                builder.append(JSONObject.quote(entry.getKey())).append(':');
                writeJson(builder, entry.getValue());
            }
            builder.append('}');
        } else if (value instanceof HippyArray) {
            HippyArray array = (HippyArray) value;
            builder.append('[');
            for (int i = 0; i < array.size(); i++) {
                if (i > 0) {
                    builder.append(',');
                }
                writeJson(builder, array.getObject(i));
            }
            builder.append(']');
        } else if (value instanceof Number || value instanceof Boolean) {
            builder.append(value);
        } else {
            builder.append(JSONObject.quote(value.toString()));
        }
    }

    /** Copies a map into a bundle; nested maps become nested bundles, other values keep their type. */
    public static Bundle toBundle(HippyMap map) {
        Bundle bundle = new Bundle();
        if (map == null) {
            return bundle;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof HippyMap) {
                bundle.putBundle(key, toBundle((HippyMap) value));
            } else {
                bundle.putString(key, objectToJson(value));
            }
        }
        return bundle;
    }
}
