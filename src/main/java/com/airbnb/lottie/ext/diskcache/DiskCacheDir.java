package com.airbnb.lottie.ext.diskcache;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.lottie.ext.e;

import java.io.File;

/**
 * Where the lottie fork's disk cache lives: a folder under the root path that the host hands
 * over at init (the app's cache folder while none is set).
 */
public class DiskCacheDir {

    private static final String CACHE_DIR_NAME = "lottie_cache";

    public static volatile String rootPath;

    /**
     * Sets the cache root path.
     */
    public static void setRootPath(String rootPath) {
        DiskCacheDir.rootPath = rootPath;
    }

    public static File getCacheDir() {
        File root;
        if (!TextUtils.isEmpty(rootPath)) {
            root = new File(rootPath);
        } else {
            Context context = e.getApplication();
            root = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        }
        File dir = new File(root, CACHE_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
