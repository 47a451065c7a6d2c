package com.tencent.ams.fusion.utils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids for the requests of the fusion services: a per-process random part, the time and a running
 * number, prefixed with the given kind, so no two calls in a process give the same id.
 */
public final class IdGenerator {

    private static final String PROCESS_PART = UUID.randomUUID().toString().substring(0, 8);

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private IdGenerator() {
    }

    public static String generate(int kind) {
        return kind + "_" + PROCESS_PART + "_" + System.currentTimeMillis() + "_"
                + SEQUENCE.incrementAndGet();
    }
}
