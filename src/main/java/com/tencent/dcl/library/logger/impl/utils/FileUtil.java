package com.tencent.dcl.library.logger.impl.utils;

import android.os.Environment;

import java.io.Closeable;

/**
 * File helpers of the log SDK.
 */
public class FileUtil {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * True when external storage is mounted and writable.
     */
    public static boolean hasSDcard() {
        try {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Throwable t) {
            return false;
        }
    }
}
