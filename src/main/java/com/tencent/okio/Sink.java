package com.tencent.okio;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Sink: receives bytes taken from a {@link Buffer} buffer.
 */
public interface Sink extends Closeable, Flushable {
    /** Moves {@code byteCount} bytes from {@code source} to this sink. */
    void write(Buffer source, long byteCount) throws IOException;

    Timeout timeout();
}
