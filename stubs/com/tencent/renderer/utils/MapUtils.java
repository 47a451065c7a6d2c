package com.tencent.renderer.utils;

import java.util.Map;

/**
 * Stands in for the Hippy renderer's map helpers: reads a value of the props map as a float.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * The number under key as a float (a numeric string is parsed); defaultValue when the key is
     * absent or its value is not a number.
     */
    public static float getFloatValue(Map<String, Object> map, String key, float defaultValue) {
        if (map == null) {
            return defaultValue;
        }
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof String) {
            try {
                return Float.parseFloat((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
