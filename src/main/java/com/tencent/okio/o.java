package com.tencent.okio;

/**
 * Segment of a buffer.
 */
public final class o {
    /** Bytes a segment holds, the same as the served okio's segments. */
    public static final int ˉ = 8192;

    private o() {
    }
}
