package com.tencent.news.gallery.data.source;

import android.util.SparseArray;

import com.tencent.news.gallery.tool.impl.StoragePaths;
import com.tencent.news.gallery.util.PathUtils;

/**
 * Display names of the well-known picture folders (the app's camera folder and the screenshots
 * folder), by bucket id. The ids depend on the storage root, so they are worked out on first use
 * and again after clear.
 */
public class BucketNames {
    private static SparseArray<String> names;

    public static synchronized String getBucketName(int bucketId) {
        if (names == null) {
            names = new SparseArray<>();
            names.put(CameraPaths.cameraBucketId, "相机");
            names.put(PathUtils.getBucketId(StoragePaths.getRootPath() + "/Pictures/Screenshots"), "截图");
        }
        return names.get(bucketId);
    }

    /** Forgets the ids, so that they are worked out anew from the current storage root. */
    public static synchronized void clear() {
        names = null;
    }

    public static void reset() {
        clear();
    }
}
