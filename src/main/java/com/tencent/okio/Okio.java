package com.tencent.okio;

import java.io.IOException;
import java.io.InputStream;

/**
 * Entry points: wraps sinks and sources in buffered ones, and bridges them to the served okio.
 */
public final class Okio {
    private Okio() {
    }

    /** Returns a buffered sink writing to {@code sink}. */
    public static BufferedSink buffer(Sink sink) {
        return new BufferedSinkImpl(toOkio(sink));
    }

    /** Returns a buffered source reading from {@code source}. */
    public static BufferedSource buffer(Source source) {
        return new BufferedSourceImpl(toOkio(source));
    }

    /** Presents a sink as a served okio sink. */
    public static okio.Sink toOkio(final Sink sink) {
        return new okio.Sink() {
            @Override
            public void write(okio.Buffer source, long byteCount) throws IOException {
                sink.write(new Buffer(source), byteCount);
            }

            @Override
            public void flush() throws IOException {
                sink.flush();
            }

            @Override
            public okio.Timeout timeout() {
                return sink.timeout().timeout;
            }

            @Override
            public void close() throws IOException {
                sink.close();
            }
        };
    }

    /** Presents a source as a served okio source. */
    public static okio.Source toOkio(final Source source) {
        return new okio.Source() {
            @Override
            public long read(okio.Buffer sink, long byteCount) throws IOException {
                return source.read(new Buffer(sink), byteCount);
            }

            @Override
            public okio.Timeout timeout() {
                return source.timeout().timeout;
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        };
    }

    /** Presents a served okio source as a source of this tree. */
    public static Source fromOkio(final okio.Source source) {
        return new Source() {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                return source.read(sink.buffer, byteCount);
            }

            @Override
            public Timeout timeout() {
                return new Timeout(source.timeout());
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        };
    }

    static final class BufferedSinkImpl implements BufferedSink {
        final okio.BufferedSink sink;

        BufferedSinkImpl(okio.Sink sink) {
            this.sink = okio.Okio.buffer(sink);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            sink.write(source.buffer, byteCount);
        }

        @Override
        public long writeAll(Source source) throws IOException {
            return sink.writeAll(toOkio(source));
        }

        @Override
        public void flush() throws IOException {
            sink.flush();
        }

        @Override
        public Timeout timeout() {
            return new Timeout(sink.timeout());
        }

        @Override
        public void close() throws IOException {
            sink.close();
        }
    }

    static final class BufferedSourceImpl implements BufferedSource {
        final okio.BufferedSource source;

        BufferedSourceImpl(okio.Source source) {
            this.source = okio.Okio.buffer(source);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            return source.read(sink.buffer, byteCount);
        }

        @Override
        public InputStream inputStream() {
            return source.inputStream();
        }

        @Override
        public boolean exhausted() throws IOException {
            return source.exhausted();
        }

        @Override
        public String readUtf8Line() throws IOException {
            return source.readUtf8Line();
        }

        @Override
        public Timeout timeout() {
            return new Timeout(source.timeout());
        }

        @Override
        public void close() throws IOException {
            source.close();
        }
    }
}
