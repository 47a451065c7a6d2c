package com.tencent.cosupload.util;

import android.util.Log;

/**
 * Debug log of the upload module, written to the Android log.
 */
public class Logger2 {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
