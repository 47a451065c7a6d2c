package com.tencent.news.gallery.tool.impl;

import android.os.Environment;

/**
 * Where the gallery looks for the device's media folders.
 */
public final class StoragePaths {
    private StoragePaths() {
    }

    /**
     * The root of the shared storage, without a trailing separator (the media store's folder paths
     * start with it).
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().toString();
    }
}
