package com.tencent.news.fresco;

/**
 * Disk-cache file paths of images by kind. The pipeline keeps one file per url (and customize
 * tag), so small, extended and splash images of one url share the path ImageCachePaths gives.
 */
public class FrescoCacheUtil {

    public static String getSmallImagePath(String url) {
        return ImageCachePaths.getImagePath(url);
    }

    public static String getExtendedImagePath(String url) {
        return ImageCachePaths.getImagePath(url);
    }

    public static String getSplashImagePath(String url) {
        return ImageCachePaths.getImagePath(url);
    }

    /**
     * Whether the image of this url is in the disk cache.
     */
    public static boolean isImageCached(String url) {
        return ImageCachePaths.hasLocalImage(url);
    }
}
