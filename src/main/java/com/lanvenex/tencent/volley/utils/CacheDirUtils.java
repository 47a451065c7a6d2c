/*
 * Builds cache directory paths for the app. getCacheRoot picks the app's external cache directory
 * when external storage is mounted, and otherwise uses the internal cache directory.
 * resolveTypeDir then appends a fixed subfolder name for each APPCacheType to that root.
 */
package com.lanvenex.tencent.volley.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.qqlive.constants.APPCacheType;

import java.io.File;

public class CacheDirUtils {

    /**
     * Each listed type gets its own folder; for example, root /r with SEARCH gives /r/search. Any
     * other enum value falls into the image folder. A null type throws NullPointerException,
     * because Java switches on an enum by calling ordinal().
     */
    public static final String resolveTypeDir(String cacheRootPath, APPCacheType type) {
        String dir = cacheRootPath;
        switch (type) {
            case IMAGES:
                dir = cacheRootPath + File.separator + "image";
                break;

            case CGI:
                dir = cacheRootPath + File.separator + "data";
                break;

            case SEARCH:
                dir = cacheRootPath + File.separator + "search";
                break;

            case SPLASH:
                dir = cacheRootPath + File.separator + "splash";
                break;

            case PLAY_HISTORY:
                dir = cacheRootPath + File.separator + "playhistory";
                break;

            default:
                dir = cacheRootPath + File.separator + "image";
                break;
        }
        return dir;
    }

    /**
     * Any Throwable from the storage or context calls is swallowed, and root stays the empty
     * string, so callers should check for emptiness before building paths on it.
     */
    public static final String getCacheRoot(Context context) {
        String state = Environment.getExternalStorageState();
        String root = "";
        try {
            if (!TextUtils.isEmpty(state) && Environment.MEDIA_MOUNTED.equals(state)) {
                File f = context.getExternalCacheDir();
                // getExternalCacheDir can return null even while storage reports mounted, so the
                // internal cache path is the fallback.
                root = f != null ? f.getPath() : context.getCacheDir().getPath();
            } else {
                root = context.getCacheDir().getPath();
            }
        } catch (Throwable e) {
        }
        return root;
    }

}
