package com.tencent.paysdk.report;

import android.os.SystemClock;

import com.tencent.paysdk.log.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The pay SDK's reports of its requests: each request gets a sequence number, its start is marked
 * under it and its cost read back when it ends; a report's fields go to the SDK's log.
 */
public final class ReportUtil {

    private static final AtomicInteger SEQUENCE = new AtomicInteger();
    private static final Map<Integer, Long> START_TIMES = new ConcurrentHashMap<>();

    private ReportUtil() {
    }

    public static int generateSequence() {
        return SEQUENCE.incrementAndGet();
    }

    public static void markStart(int sequence) {
        START_TIMES.put(sequence, SystemClock.elapsedRealtime());
    }

    /**
     * Milliseconds since markStart(sequence); the mark is used up. 0 when none was made.
     */
    public static long getCost(int sequence) {
        Long start = START_TIMES.remove(sequence);
        return start == null ? 0L : SystemClock.elapsedRealtime() - start;
    }

    public static void report(Map<String, Object> params) {
        LogUtil.info("PaySdkReport", String.valueOf(params));
    }
}
