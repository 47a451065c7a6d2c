package com.tencent.mtt.hippy.common;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for the Hippy engine (outside code).
 *
 * Key/value data handed between native code and the script side of a Hippy page. Values are
 * kept as pushed (String, Number, Boolean, nested HippyMap/HippyArray or null) and read back
 * with typed getters; a missing key or a value of another type reads as the type's default.
 */
public class HippyMap {

    private final HashMap<String, Object> mDatas = new HashMap<>();

    public HippyMap() {
    }

    public int size() {
        return mDatas.size();
    }

    public boolean containsKey(String key) {
        return mDatas.containsKey(key);
    }

    public Object get(String key) {
        return mDatas.get(key);
    }

    public Set<String> keySet() {
        return mDatas.keySet();
    }

    public Set<Map.Entry<String, Object>> entrySet() {
        return mDatas.entrySet();
    }

    public void remove(String key) {
        mDatas.remove(key);
    }

    public void clear() {
        mDatas.clear();
    }

    public void put(String key, Object value) {
        mDatas.put(key, value);
    }

    public void pushAll(HippyMap map) {
        if (map != null) {
            mDatas.putAll(map.mDatas);
        }
    }

    public void pushNull(String key) {
        mDatas.put(key, null);
    }

    public void pushString(String key, String value) {
        mDatas.put(key, value);
    }

    public void pushInt(String key, int value) {
        mDatas.put(key, value);
    }

    public void pushLong(String key, long value) {
        mDatas.put(key, value);
    }

    public void pushDouble(String key, double value) {
        mDatas.put(key, value);
    }

    public void pushBoolean(String key, boolean value) {
        mDatas.put(key, value);
    }

    public void pushMap(String key, HippyMap value) {
        mDatas.put(key, value);
    }

    public void pushArray(String key, HippyArray value) {
        mDatas.put(key, value);
    }

    public void pushObject(String key, Object value) {
        mDatas.put(key, value);
    }

    public String getString(String key) {
        Object value = mDatas.get(key);
        return value instanceof String ? (String) value : null;
    }

    public int getInt(String key) {
        Object value = mDatas.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public long getLong(String key) {
        Object value = mDatas.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public double getDouble(String key) {
        Object value = mDatas.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0d;
    }

    public boolean getBoolean(String key) {
        Object value = mDatas.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public HippyMap getMap(String key) {
        Object value = mDatas.get(key);
        return value instanceof HippyMap ? (HippyMap) value : null;
    }

    public HippyArray getArray(String key) {
        Object value = mDatas.get(key);
        return value instanceof HippyArray ? (HippyArray) value : null;
    }

    /** Adds every entry of the JSON object, nested objects and arrays as HippyMap/HippyArray; null adds nothing. */
    public void pushJSONObject(org.json.JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        pushAll(com.tencent.mtt.hippy.utils.ArgumentUtils.parseToMap(jsonObject.toString()));
    }

    @Override
    public String toString() {
        return mDatas.toString();
    }
}
