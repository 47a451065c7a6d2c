/*
 * Record for one in-flight request, holding its sequence id, callback and send time. A static
 * singly linked free list keeps at most 10 spare instances under POOL_LOCK. obtain pops one or
 * allocates a new one, and recycle clears an instance and pushes it back if there is room.
 */
package com.tencent.ilivesdk.roompushservice.impl.wspush.proto;

public class PendingRequest2 {
    public int seqId;
    public ResponseCallback callback;
    public long sendTime = System.currentTimeMillis();

    private static final int MAX_POOL_SIZE = 10;

    public static PendingRequest2 pool;
    public static int poolSize;
    public static final Object POOL_LOCK = new Object();

    public PendingRequest2 nextInPool;

    public static PendingRequest2 obtain() {
        synchronized (POOL_LOCK) {
            if (pool != null && poolSize > 0) {
                PendingRequest2 object = pool;
                object.reset();
                pool = object.nextInPool;
                object.nextInPool = null;
                poolSize--;
                return object;
            }
        }
        return new PendingRequest2();
    }

    /**
     * sendTime is not cleared here; sendRequest sets it after obtain.
     */
    public final void reset() {
        callback = null;
        seqId = 0;
    }

    public void recycle() {
        synchronized (POOL_LOCK) {
            reset();
            // When the pool already holds 10 instances, this one is not linked in and is left to
            // the garbage collector.
            if (poolSize < MAX_POOL_SIZE) {
                nextInPool = pool;
                pool = this;
                poolSize++;
            }
        }
    }
}
