/*
 * Stores and looks up RouteRecord values by a long key.
 */
package com.tencent.okhttp3.internal.connection;

public interface SessionCache {
    RouteRecord get(long key);

    void put(long key, RouteRecord record);
}
