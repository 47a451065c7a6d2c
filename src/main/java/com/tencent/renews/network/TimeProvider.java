/*
 * Supplies three durations, for request timeout, retry delay and cache expiry. The value is stored
 * on NetSystem through setTimeProvider.
 */
package com.tencent.renews.network;

public interface TimeProvider {
    long getRequestTimeout();
    long getRetryDelay();
    long getCacheExpiry();
}
