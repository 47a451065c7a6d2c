package com.tencent.httpdns;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The HTTP DNS client's entry; counts the lookups its server answered.
 */
public class HttpDNS {

    private static final AtomicLong successCount = new AtomicLong();

    public static void reportSuccess() {
        successCount.incrementAndGet();
    }

    public static long getSuccessCount() {
        return successCount.get();
    }
}
