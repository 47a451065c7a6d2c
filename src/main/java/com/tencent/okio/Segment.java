package com.tencent.okio;

/**
 * Segment of a buffer.
 */
public final class Segment {
    /** Bytes a segment holds, the same as the served okio's segments. */
    public static final int SIZE = 8192;

    private Segment() {
    }
}
