package com.tencent.highway.utils;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The connections the channel opened besides the transaction's own (backup addresses), kept until
 * a report takes them.
 */
public final class ConnPool {

    private static final ConcurrentLinkedQueue<ConnInfo> records = new ConcurrentLinkedQueue<>();

    private ConnPool() {
    }

    public static void offer(ConnInfo connInfo) {
        if (connInfo != null) {
            records.offer(connInfo);
        }
    }

    /** The oldest record not yet taken, or null. */
    public static ConnInfo poll() {
        return records.poll();
    }
}
