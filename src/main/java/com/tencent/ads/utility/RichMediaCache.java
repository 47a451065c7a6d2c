package com.tencent.ads.utility;

import android.text.TextUtils;

import com.tencent.ads.service.AdConfig;

import java.io.File;
import java.util.Arrays;

/**
 * Where rich media ads are kept: under the ad folder's "richmedia" folder, one entry per md5 (the
 * zip while it downloads, the zip, then the folder it unpacks into). removeOldOrder keeps the
 * newest AdConfig.getMaxRichMediaCacheCount() entries.
 */
public final class RichMediaCache {

    private static final String DIR_NAME = "richmedia";

    public enum PATH_TYPE {
        ZIP_TEMP,
        ZIP,
        FOLDER
    }

    private RichMediaCache() {
    }

    private static File getDir() {
        String base = Utils.getInnerStoragePath();
        if (base == null) {
            return null;
        }
        File dir = new File(base, DIR_NAME);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /** The path of the md5's entry of that type; null without an md5 or a cache folder. */
    public static String getPath(String md5, PATH_TYPE type) {
        File dir = getDir();
        if (dir == null || TextUtils.isEmpty(md5) || type == null) {
            return null;
        }
        switch (type) {
            case ZIP_TEMP:
                return new File(dir, md5 + ".zip.tmp").getAbsolutePath();
            case ZIP:
                return new File(dir, md5 + ".zip").getAbsolutePath();
            default:
                return new File(dir, md5).getAbsolutePath() + File.separator;
        }
    }

    /** Deletes the oldest entries beyond the configured count. */
    public static void removeOldOrder() {
        File dir = getDir();
        File[] files = dir == null ? null : dir.listFiles();
        int max = AdConfig.getInstance().getMaxRichMediaCacheCount();
        if (files == null || files.length <= max) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (int i = Math.max(max, 0); i < files.length; i++) {
            Utils.deleteFile(files[i]);
        }
    }
}
