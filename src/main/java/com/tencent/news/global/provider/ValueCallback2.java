package com.tencent.news.global.provider;

/**
 * Receives a value pushed to it. ProviderUtils calls it only with non-null values.
 */
public interface ValueCallback2<T> {

    /**
     * Invoked when the value is available.
     * @param value The value which was set.
     */
    void onReceiveValue(T value);
}
