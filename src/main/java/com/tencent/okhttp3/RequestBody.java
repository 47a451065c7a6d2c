package com.tencent.okhttp3;

import com.tencent.okio.Buffer;
import com.tencent.okio.BufferedSink;
import com.tencent.okio.Okio;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Body of an HTTP request.
 */
public abstract class RequestBody {
    public abstract MediaType contentType();

    /** Number of bytes {@link #writeTo} writes, or -1 if unknown. */
    public long contentLength() throws IOException {
        return -1;
    }

    public abstract void writeTo(BufferedSink sink) throws IOException;

    public static RequestBody create(MediaType contentType, String content) {
        if (contentType != null && contentType.charset() == null) {
            contentType = MediaType.parse(contentType + "; charset=utf-8");
        }
        return create(contentType, content.getBytes(contentType == null
                ? StandardCharsets.UTF_8 : contentType.charset()));
    }

    public static RequestBody create(MediaType contentType, byte[] content) {
        return of(okhttp3.RequestBody.create(content, MediaType.unwrap(contentType)));
    }

    public static RequestBody create(MediaType contentType, File file) {
        return of(okhttp3.RequestBody.create(file, MediaType.unwrap(contentType)));
    }

    /** Presents a served okhttp body as a body of this tree. */
    static RequestBody of(final okhttp3.RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.of(body.contentType());
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                okio.Buffer buffer = new okio.Buffer();
                body.writeTo(buffer);
                sink.write(new Buffer(buffer), buffer.size());
            }

            @Override
            okhttp3.RequestBody toOkhttp() {
                return body;
            }
        };
    }

    /** Presents this body as a served okhttp body, so the served client can send it. */
    okhttp3.RequestBody toOkhttp() {
        final RequestBody self = this;
        return new okhttp3.RequestBody() {
            @Override
            public okhttp3.MediaType contentType() {
                return MediaType.unwrap(self.contentType());
            }

            @Override
            public long contentLength() throws IOException {
                return self.contentLength();
            }

            @Override
            public void writeTo(okio.BufferedSink sink) throws IOException {
                BufferedSink treeSink = Okio.buffer(new com.tencent.okio.Sink() {
                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        sink.write(source.buffer, byteCount);
                    }

                    @Override
                    public com.tencent.okio.Timeout timeout() {
                        return new com.tencent.okio.Timeout(sink.timeout());
                    }

                    @Override
                    public void flush() throws IOException {
                        sink.flush();
                    }

                    @Override
                    public void close() {
                        // the served sink belongs to the served client, which closes it
                    }
                });
                self.writeTo(treeSink);
                treeSink.flush();
            }
        };
    }
}
