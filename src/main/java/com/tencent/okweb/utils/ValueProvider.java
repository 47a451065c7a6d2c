package com.tencent.okweb.utils;

/**
 * value provider.
 *
 * @param <T> type
 */
public interface ValueProvider<T> {

    /**
     * get value.
     *
     * @return value
     */
    T get();
}
