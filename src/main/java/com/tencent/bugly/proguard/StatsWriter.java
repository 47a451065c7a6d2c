package com.tencent.bugly.proguard;

import java.util.List;

/**
 * Takes a business's key-value metrics and hands them on when flushed; see
 * {@link BufferedKeyValueReporter}, which buffers them until a flush.
 */
public interface StatsWriter {

    void putDouble(String name, double value);

    void putString(String key, String value);

    void putList(String key, List<String> value);

    /** Asks for a flush a little later, so that values put close together go out at once. */
    void scheduleFlush();

    void flush();
}
