package com.tencent.okio;

import java.io.IOException;

/**
 * Buffered sink.
 */
public interface d extends q {
    /** Writes all of {@code source} to this sink; returns the number of bytes written. */
    long ʼˈ(r source) throws IOException;
}
