package com.tencent.news.global.provider;

/**
 * Produces a value on demand and takes no arguments.
 */
public interface ValueSupplier<T> {

    /**
     * Gets a result.
     *
     * @return a result
     */
    T get();

}
