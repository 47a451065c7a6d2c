package com.tencent.okhttp3.internal.connection;

/**
 * The pool keeping connections for reuse, held by the served okhttp pool.
 */
public final class RealConnectionPool {
    public final okhttp3.ConnectionPool pool;

    public RealConnectionPool(okhttp3.ConnectionPool pool) {
        this.pool = pool;
    }

    public int connectionCount() {
        return pool.connectionCount();
    }

    public void evictAll() {
        pool.evictAll();
    }
}
