package com.tencent.okio;

import java.io.IOException;

/**
 * Buffered sink.
 */
public interface BufferedSink extends Sink {
    /** Writes all of {@code source} to this sink; returns the number of bytes written. */
    long writeAll(Source source) throws IOException;

    /** Writes {@code byteCount} bytes of {@code source} from {@code offset} on to this sink. */
    default BufferedSink write(byte[] source, int offset, int byteCount) throws IOException {
        Buffer bytes = new Buffer();
        bytes.buffer.write(source, offset, byteCount);
        write(bytes, byteCount);
        return this;
    }
}
