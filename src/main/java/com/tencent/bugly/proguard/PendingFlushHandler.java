package com.tencent.bugly.proguard;

import java.util.Map;

/**
 * Receives the buffered key-value entries of a {@link BufferedKeyValueReporter} flush.
 */
public interface PendingFlushHandler {

    /** Returns true once the entries are taken; on false they stay buffered for the next flush. */
    boolean flushPending(Map<String, String> pending);
}
