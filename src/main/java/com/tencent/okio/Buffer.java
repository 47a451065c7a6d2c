package com.tencent.okio;

import java.io.IOException;
import java.io.InputStream;

/**
 * Buffer of bytes in memory; the bytes are held by a served okio buffer.
 */
public class Buffer implements BufferedSink, BufferedSource {
    public final okio.Buffer buffer;

    public Buffer() {
        this(new okio.Buffer());
    }

    public Buffer(okio.Buffer buffer) {
        this.buffer = buffer;
    }

    /** Number of bytes held. */
    public long size() {
        return buffer.size();
    }

    /** Drops all bytes held. */
    public void clear() {
        buffer.clear();
    }

    @Override
    public void write(Buffer source, long byteCount) {
        buffer.write(source.buffer, byteCount);
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        return buffer.read(sink.buffer, byteCount);
    }

    @Override
    public long writeAll(Source source) throws IOException {
        long total = 0;
        for (long n; (n = source.read(this, 8192)) != -1; ) {
            total += n;
        }
        return total;
    }

    @Override
    public InputStream inputStream() {
        return buffer.inputStream();
    }

    @Override
    public boolean exhausted() throws IOException {
        return buffer.exhausted();
    }

    @Override
    public String readUtf8Line() throws IOException {
        return buffer.readUtf8Line();
    }

    @Override
    public Timeout timeout() {
        return new Timeout(buffer.timeout());
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return buffer.toString();
    }
}
