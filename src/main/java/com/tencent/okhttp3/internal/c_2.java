package com.tencent.okhttp3.internal;

import java.io.Closeable;

/**
 * Helpers for the HTTP layer.
 */
public final class c_2 {
    private c_2() {
    }

    /** Closes {@code closeable}, ignoring null and any exception other than a runtime one. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
                // nothing to do: the stream is done with either way
            }
        }
    }
}
