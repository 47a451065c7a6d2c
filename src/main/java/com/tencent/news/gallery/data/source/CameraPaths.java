/*
 * Works out where the app's camera folder lives under the storage root and keeps that location in
 * static fields as a directory string, a bucket id and a lower-cased hash key. The static
 * initializer fills these fields once, when the class loads. refreshPaths recomputes the same
 * values from the current root path. Each step first defers to a patch redirector when one is
 * registered.
 */
package com.tencent.news.gallery.data.source;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CameraPaths {
    public static String APP_NAME;
    public static String cameraBucketPath;
    public static String cameraDir;
    public static int cameraBucketId;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6617, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            // APP_NAME must be set before the path strings below are built, since each one embeds
            // it.
            APP_NAME = com.tencent.news.gallery.tool.impl.GalleryConfig.DIR_NAME;
            cameraBucketId = com.tencent.news.gallery.util.PathUtils.getBucketId(com.tencent.news.gallery.tool.impl.StoragePaths.getRootPath() + "/" + APP_NAME + "/Camera");
            com.tencent.news.gallery.util.PathUtils.getBucketId(com.tencent.news.gallery.tool.impl.StoragePaths.getRootPath() + "/Pictures/Screenshots");
            String str = com.tencent.news.gallery.tool.impl.StoragePaths.getRootPath() + "/" + APP_NAME + "/Camera";
            cameraDir = str;
            cameraBucketPath = hashKey(str);
        }
    }

    /**
     * Lower-cases the path before hashing, so paths that differ only in case share a key: "AB"
     * becomes "ab", and its hashCode 97*31+98 = 3105 is returned as "3105". A null argument throws
     * NullPointerException.
     */
    public static String hashKey(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6617, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, str);
        }
        return String.valueOf(str.toLowerCase().hashCode());
    }

    /**
     * Synchronized so that two refreshes cannot interleave their writes to cameraBucketId,
     * cameraDir and cameraBucketPath.
     */
    public static synchronized void refreshPaths() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6617, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        cameraBucketId = com.tencent.news.gallery.util.PathUtils.getBucketId(com.tencent.news.gallery.tool.impl.StoragePaths.getRootPath() + "/" + APP_NAME + "/Camera");
        com.tencent.news.gallery.util.PathUtils.getBucketId(com.tencent.news.gallery.tool.impl.StoragePaths.getRootPath() + "/Pictures/Screenshots");
        String str = com.tencent.news.gallery.tool.impl.StoragePaths.getRootPath() + "/" + APP_NAME + "/Camera";
        cameraDir = str;
        cameraBucketPath = hashKey(str);
    }
}
