package com.tencent.okio;

/**
 * Timeout of a {@link Sink} sink or {@link Source} source; hands on to the served okio timeout.
 */
public class Timeout {
    public final okio.Timeout timeout;

    public Timeout() {
        this(new okio.Timeout());
    }

    public Timeout(okio.Timeout timeout) {
        this.timeout = timeout;
    }
}
