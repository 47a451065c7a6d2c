package com.tencent.news.gallery.util;

import com.tencent.news.utils.AppUtil;

/**
 * The gallery's stored mode. SharePrefInitializer puts it back to 0 when it clears the stores.
 */
public class GalleryUtil {
    private static final String PREFS_NAME = "sp_gallery";
    private static final String KEY_MODE = "gallery_mode";

    public static void setMode(int mode) {
        AppUtil.getSharedPreferences(PREFS_NAME, 0).edit().putInt(KEY_MODE, mode).apply();
    }
}
