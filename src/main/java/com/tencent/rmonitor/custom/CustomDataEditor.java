package com.tencent.rmonitor.custom;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Custom data the app attaches to every monitor report: string params kept by key, a later put
 * replacing the earlier value.
 */
public class CustomDataEditor {

    private final Map<String, String> stringParams = new ConcurrentHashMap<>();

    /**
     * Keeps {@code value} under {@code key}; false (nothing kept) for a null key or value.
     */
    public boolean putStringParam(String key, String value) {
        if (key == null || value == null) {
            return false;
        }
        stringParams.put(key, value);
        return true;
    }
}
