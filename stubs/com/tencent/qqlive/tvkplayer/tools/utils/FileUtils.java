package com.tencent.qqlive.tvkplayer.tools.utils;

import android.os.Environment;

/**
 * Stand-in for the video player SDK's file helper: whether the external storage can be used.
 */
public class FileUtils {

    /** True when the external storage is mounted for reading and writing. */
    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
