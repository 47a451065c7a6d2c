package com.tencent.qqlive.tvkplayer.tools.utils;

/**
 * One value that can be set and read back (a report field), starting from its initial value.
 */
public class ValueHolder<T> {

    private volatile T value;

    public ValueHolder(T initialValue) {
        this.value = initialValue;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
