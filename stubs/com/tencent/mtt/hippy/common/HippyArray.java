package com.tencent.mtt.hippy.common;

import java.util.ArrayList;

/** Stand-in for the Hippy engine (outside code).
 *
 * Ordered list of values handed between native code and the script side of a Hippy page. Values
 * are kept as pushed and read back by index with typed getters; an index out of range or a value
 * of another type reads as the type's default.
 */
public class HippyArray {

    private final ArrayList<Object> mDatas = new ArrayList<>();

    public HippyArray() {
    }

    public int size() {
        return mDatas.size();
    }

    public Object getObject(int index) {
        return index >= 0 && index < mDatas.size() ? mDatas.get(index) : null;
    }

    public void pushNull() {
        mDatas.add(null);
    }

    public void pushString(String value) {
        mDatas.add(value);
    }

    public void pushInt(int value) {
        mDatas.add(value);
    }

    public void pushLong(long value) {
        mDatas.add(value);
    }

    public void pushDouble(double value) {
        mDatas.add(value);
    }

    public void pushBoolean(boolean value) {
        mDatas.add(value);
    }

    public void pushMap(HippyMap value) {
        mDatas.add(value);
    }

    public void pushArray(HippyArray value) {
        mDatas.add(value);
    }

    public void pushObject(Object value) {
        mDatas.add(value);
    }

    public String getString(int index) {
        Object value = getObject(index);
        return value instanceof String ? (String) value : null;
    }

    public int getInt(int index) {
        Object value = getObject(index);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public long getLong(int index) {
        Object value = getObject(index);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public double getDouble(int index) {
        Object value = getObject(index);
        return value instanceof Number ? ((Number) value).doubleValue() : 0d;
    }

    public boolean getBoolean(int index) {
        Object value = getObject(index);
        return value instanceof Boolean && (Boolean) value;
    }

    public HippyMap getMap(int index) {
        Object value = getObject(index);
        return value instanceof HippyMap ? (HippyMap) value : null;
    }

    public HippyArray getArray(int index) {
        Object value = getObject(index);
        return value instanceof HippyArray ? (HippyArray) value : null;
    }

    @Override
    public String toString() {
        return mDatas.toString();
    }
}
