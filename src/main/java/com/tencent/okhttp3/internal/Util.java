package com.tencent.okhttp3.internal;

import java.io.Closeable;
import java.nio.charset.Charset;

/**
 * Shared helpers of the HTTP layer: the default charset, bounds checks and quiet closing.
 */
public final class Util {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private Util() {
    }

    /** Throws when {@code offset} and {@code byteCount} do not lie within an array of {@code arrayLength}. */
    public static void checkOffsetAndCount(long arrayLength, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > arrayLength || arrayLength - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    /** Closes {@code closeable}, ignoring null and any checked exception. */
    public static void closeQuietly(Closeable closeable) {
        c_2.closeQuietly(closeable);
    }
}
