package com.tencent.okhttp3;

import com.tencent.okio.BufferedSource;
import com.tencent.okio.Okio;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Body of an HTTP response, read once from the server.
 */
public abstract class ResponseBody implements Closeable {

    /** Media type of the body, or null. */
    public abstract MediaType contentType();

    /** Number of bytes in the body, or -1 if unknown. */
    public abstract long contentLength();

    /** Source reading the body. */
    public abstract BufferedSource source();

    public final InputStream byteStream() {
        return source().inputStream();
    }

    /** Reads the whole body and closes it. */
    public final byte[] bytes() throws IOException {
        try (InputStream in = byteStream()) {
            return in.readAllBytes();
        } finally {
            close();
        }
    }

    /** Reads the whole body as text in the charset of its media type (UTF-8 if none) and closes it. */
    public final String string() throws IOException {
        MediaType type = contentType();
        Charset charset = type != null && type.charset() != null ? type.charset() : StandardCharsets.UTF_8;
        return new String(bytes(), charset);
    }

    @Override
    public void close() {
        try {
            source().close();
        } catch (IOException ignored) {
            // closing a finished body has nothing left to report
        }
    }

    /** A body holding the given text, in the charset of its media type (UTF-8 if none). */
    public static ResponseBody create(MediaType contentType, String content) {
        return of(okhttp3.ResponseBody.create(content, MediaType.unwrap(contentType)));
    }

    /** Presents a served okhttp body as a body of this tree. */
    static ResponseBody of(final okhttp3.ResponseBody body) {
        if (body == null) {
            return null;
        }
        if (body instanceof Adapter) {
            return ((Adapter) body).body;
        }
        return new ResponseBody() {
            private BufferedSource source;

            @Override
            public MediaType contentType() {
                return MediaType.of(body.contentType());
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public synchronized BufferedSource source() {
                if (source == null) {
                    source = Okio.buffer(Okio.fromOkio(body.source()));
                }
                return source;
            }

            @Override
            public void close() {
                body.close();
            }
        };
    }

    /** Presents this body as a served okhttp body. */
    okhttp3.ResponseBody toOkhttp() {
        return new Adapter(this);
    }

    static final class Adapter extends okhttp3.ResponseBody {
        final ResponseBody body;
        private okio.BufferedSource source;

        Adapter(ResponseBody body) {
            this.body = body;
        }

        @Override
        public okhttp3.MediaType contentType() {
            return MediaType.unwrap(body.contentType());
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public synchronized okio.BufferedSource source() {
            if (source == null) {
                source = okio.Okio.buffer(Okio.toOkio(body.source()));
            }
            return source;
        }
    }
}
