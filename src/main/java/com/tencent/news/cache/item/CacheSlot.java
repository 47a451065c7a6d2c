/*
 * Contract for a cached value that can report expiry and loading state and accept an update.
 */
package com.tencent.news.cache.item;

public interface CacheSlot<T> {
    boolean isExpired();

    boolean isLoading();

    void update(T t);
}
