/*
 * Gives each thread one reusable StringBuilder presized to the configured capacity, so callers can
 * build strings without allocating a new builder each time.
 */
package com.tencent.qmethod.pandoraex.core;

import androidx.annotation.NonNull;

public class StringBuilderThreadLocal extends ThreadLocal<StringBuilder> {

    public final int capacity;

    public StringBuilderThreadLocal(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public StringBuilder initialValue() {
        return new StringBuilder(capacity);
    }

    // Clears the builder for reuse instead of dropping it from the thread.
    @Override
    public void remove() {
        StringBuilder sb = super.get();
        if (sb != null) {
            sb.setLength(0);
        }
    }

    @NonNull
    @Override
    public StringBuilder get() {
        StringBuilder builder = super.get();
        if (builder == null) {
            // Only reached if null was stored for this thread; this fallback has default capacity
            // and is not kept for the thread.
            builder = new StringBuilder();
        }
        return builder;
    }
}
