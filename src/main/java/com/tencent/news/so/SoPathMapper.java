package com.tencent.news.so;

import android.content.Context;

import com.tencent.news.utils.file.FileUtil2;

import java.io.File;

/**
 * Gives a library directory a path of its own per version inside the app's private storage: the
 * files are copied there once, and loads below Android 6 read them from that copy.
 */
public class SoPathMapper {
    private static final String MAPPED_DIR = "mapped_so";

    public final Context context;

    public SoPathMapper(Context context) {
        this.context = context;
    }

    /**
     * The directory holding the copy of {@code dirPath} for {@code version}; the original path when
     * the copy cannot be made.
     */
    public String mapPath(String version, String dirPath) {
        if (context == null || dirPath == null) {
            return dirPath;
        }
        File target = new File(context.getDir(MAPPED_DIR, Context.MODE_PRIVATE), version);
        if (target.isDirectory() || FileUtil2.copyDirectory(new File(dirPath), target)) {
            return target.getAbsolutePath();
        }
        return dirPath;
    }
}
