package com.tencent.okhttp3;

import com.tencent.okhttp3.internal.Util;
import com.tencent.okio.BufferedSink;
import com.tencent.okio.Okio;
import com.tencent.okio.Source;

import okio.ByteString;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Providers of HTTP content. Converts high level Java objects, such as parameter maps and POJOs,
 * into their HTTP representation.
 */
public abstract class RequestBody2 extends RequestBody {
    /**
     * Returns the Content-Type header for this body.
     */
    abstract public MediaType contentType();

    /**
     * Returns the number of bytes that will be written to {@code out} in a call to {@link #writeTo},
     * or -1 if that count is unknown.
     */
    public long contentLength() throws IOException {
        // Callers must treat -1 as "length unknown", not as an empty body.
        return -1;
    }

    /**
     * Writes the content of this request to {@code out}.
     */
    abstract public void writeTo(BufferedSink sink) throws IOException;

    /**
     * Returns a new request body that transmits {@code content}. If {@code contentType} is non-null
     * and lacks a charset, this will use UTF-8.
     */
    public static RequestBody2 create(MediaType contentType, String content) {
        // UTF-8 is used when no media type is given; the body is then sent with a null content
        // type.
        Charset charset = Util.UTF_8;
        if (contentType != null) {
            charset = contentType.charset();
            if (charset == null) {
                charset = Util.UTF_8;
                // The media type is rewritten so the declared charset matches the UTF-8 bytes
                // actually written.
                contentType = MediaType.parse(contentType + "; charset=utf-8");
            }
        }
        // A null content throws NullPointerException here.
        byte[] bytes = content.getBytes(charset);
        return create(contentType, bytes);
    }

    /**
     * Returns a new request body that transmits {@code content}.
     */
    public static RequestBody2 create(final MediaType contentType, final ByteString content) {
        // The ByteString is held by reference and written in full on every writeTo call, so the
        // body can be replayed.
        return new RequestBody2() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() throws IOException {
                // This matches exactly the bytes written by writeTo.
                return content.size();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(content.toByteArray(), 0, content.size());
            }
        };
    }

    /**
     * Returns a new request body that transmits {@code content}.
     */
    public static RequestBody2 create(MediaType contentType, byte[] content) {
        // A null array throws here, before the null check in the overload it calls.
        return create(contentType, content, 0, content.length);
    }

    /**
     * Returns a new request body that transmits {@code content}.
     *
     * @param contentType binary content type
     */
    public static RequestBody2 create(final MediaType contentType, final byte[] content,
                                      final int offset, final int byteCount) {
        if (content == null) throw new NullPointerException("content == null");
        // This rejects ranges outside the array up front, so writeTo never fails on bounds; for
        // example, length 10, offset 8 and count 5 is rejected.
        Util.checkOffsetAndCount(content.length, offset, byteCount);
        return new RequestBody2() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // Only the slice length is reported, not the whole array length.
                return byteCount;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(content, offset, byteCount);
            }
        };
    }

    /**
     * Returns a new request body that transmits the content of {@code file}.
     */
    public static RequestBody2 create(final MediaType contentType, final File file) {
        // The check fails fast when the body is built rather than later in writeTo.
        if (file == null) throw new NullPointerException("content == null");

        return new RequestBody2() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // This is read on each call, so it reflects the file's current size, and it
                // returns 0 if the file is missing.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    // A new source is opened per write, so the body can be written more than once.
                    source = Okio.fromOkio(okio.Okio.source(file));
                    sink.writeAll(source);
                } finally {
                    // The file handle is released even when the copy fails; a null source is
                    // passed here if opening failed.
                    Util.closeQuietly(source);
                }
            }
        };
    }
}
