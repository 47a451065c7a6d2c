// Stand-in for Universal Image Loader (outside code; the served 1.9.5 jar lacks members that the app calls and makes final the cache methods that it overrides): where images are cached on the device.
package com.nostra13.universalimageloader.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /** The app's cache folder: the external one where it can be used, else the internal one. */
    public static File getCacheDirectory(Context context) {
        File dir = null;
        try {
            dir = context.getExternalCacheDir();
        } catch (RuntimeException e) {
            dir = null;
        }
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = context.getCacheDir();
        }
        if (dir == null) {
            dir = new File(context.getFilesDir(), "cache");
            dir.mkdirs();
        }
        return dir;
    }
}
