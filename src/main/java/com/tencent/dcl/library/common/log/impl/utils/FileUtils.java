/*
 * Storage helpers: they check whether external storage is usable, read the free bytes on external
 * and internal storage, and close streams without throwing.
 */
package com.tencent.dcl.library.common.log.impl.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.Closeable;
import java.io.File;

public class FileUtils {

    public static boolean isExternalStorageAvailable() {
        boolean result;
        try {
            result = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Throwable ignore) {
            result = false;
        }

        // If the storage state is not MEDIA_MOUNTED, a storage directory that exists still counts
        // as available.
        if (!result) {
            try {
                File sdcard;
                try {
                    sdcard = Environment.getExternalStorageDirectory();

                } catch (Exception e) {
                    e.printStackTrace();
                    // Used only when the platform call throws: /mnt/sdcard is tried first, then
                    // /storage/sdcard0.
                    sdcard = new File("/mnt/sdcard");
                    if (!sdcard.exists()) {
                        sdcard = new File("/storage/sdcard0");
                        if (!sdcard.exists()) {

                            sdcard = null;
                        }
                    }
                }

                result = (sdcard != null && sdcard.exists());
            } catch (Throwable tr) {
                tr.printStackTrace();

            }
        }

        return result;
    }

    /**
     * Free bytes on the external storage, 0 when it is not available.
     */
    public static long getSDCARDAvailableSize() {
        if (!isExternalStorageAvailable()) {
            return 0;
        }
        try {
            // The availability check may pass through a fallback path, but the size is always read
            // from the platform directory; a failure there gives 0.
            return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
        } catch (Throwable ignore) {
            return 0;
        }
    }

    /**
     * Free bytes on the internal data storage, 0 when it can't be read.
     */
    public static long getSystemAvailableSize() {
        try {
            return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
        } catch (Throwable ignore) {
            return 0;
        }
    }

    /**
     * A null argument is ignored; a close failure is printed and not rethrown.
     */
    public static void closeQuietly(Closeable close) {
        if (close == null) return;

        try {
            close.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
