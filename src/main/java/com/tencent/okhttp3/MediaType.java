package com.tencent.okhttp3;

import java.nio.charset.Charset;

/**
 * Media type of an HTTP body (RFC 2045); parsing is handed on to the served okhttp.
 */
public final class MediaType {
    public final okhttp3.MediaType mediaType;

    MediaType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** Parses {@code string}; returns null if it is not a well-formed media type. */
    public static MediaType parse(String string) {
        okhttp3.MediaType parsed = okhttp3.MediaType.parse(string);
        return parsed == null ? null : new MediaType(parsed);
    }

    static MediaType of(okhttp3.MediaType mediaType) {
        return mediaType == null ? null : new MediaType(mediaType);
    }

    static okhttp3.MediaType unwrap(MediaType mediaType) {
        return mediaType == null ? null : mediaType.mediaType;
    }

    public Charset charset() {
        return mediaType.charset();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MediaType && ((MediaType) other).mediaType.equals(mediaType);
    }

    @Override
    public int hashCode() {
        return mediaType.hashCode();
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
