package com.lanvenex.icsdk.common.utils;

import com.lanvenex.icsdk.common.InteractLog;

import java.io.Closeable;

/**
 * Closes streams and channels, ignoring null and swallowing the error of a failed close (logged
 * under the caller's tag when one is given).
 */
public final class IoUtils {

    private IoUtils() {
    }

    public static void close(Closeable closeable) {
        close(closeable, null);
    }

    public static void close(Closeable closeable, String tag) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            if (tag != null) {
                InteractLog.warn(tag, "close failed: " + e);
            }
        }
    }
}
