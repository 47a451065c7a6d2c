package com.tencent.okio;

/**
 * Timeout of a {@link Sink} sink or {@link Source} source; hands on to the served okio timeout.
 */
public class s {
    public final okio.Timeout timeout;

    public s() {
        this(new okio.Timeout());
    }

    public s(okio.Timeout timeout) {
        this.timeout = timeout;
    }
}
