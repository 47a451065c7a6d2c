/*
 * Builds local file paths for cached images and checks which images are already on disk. Every
 * path getter, whatever its name, asks the image pipeline for the file path of a url plus a
 * suffix. The lookup methods test the cached path and then the Fresco path for existence, scanning
 * url arrays in order until a file is found. Directory names are kept as constants that end in the
 * platform separator.
 */
package com.tencent.news.fresco;

import android.text.TextUtils;

import com.tencent.fresco.imagepipeline.core.ImagePipelineFactory;
import com.tencent.news.utils.platform.StoragePathUtil;

import java.io.File;

public class ImageCachePaths {
    /**
     * Each directory constant ends with this separator, so names can be joined by plain
     * concatenation.
     */
    public static final String SEPARATOR = File.separator;
    public static final String DATA_DIR = "data" + SEPARATOR;
    public static final String NEWS_IMAGE_DIR = "news_image" + SEPARATOR;
    public static final String FACE_IMAGE_DIR;

    static {
        new StringBuilder().append("small-image-cache").append(SEPARATOR);
        new StringBuilder().append("circle-image-cache").append(SEPARATOR);
        new StringBuilder().append("large-image-cache").append(SEPARATOR);
        new StringBuilder().append("png_image_cache").append(SEPARATOR);
        new StringBuilder().append("ip-image-cache").append(SEPARATOR);
        new StringBuilder().append("download").append(SEPARATOR);
        new StringBuilder().append("news_splash").append(SEPARATOR);
        new StringBuilder().append("extended").append(SEPARATOR);
        new StringBuilder().append("new_extended").append(SEPARATOR);
        new StringBuilder().append("photo_image").append(SEPARATOR);
        FACE_IMAGE_DIR = "face_image" + SEPARATOR;
    }

    public static File getImageDir() {
        // The root path is concatenated directly with "data/" and "news_image/" (with "/" as the
        // separator) and no separator is inserted between them, so a root "R/" yields
        // "R/data/news_image/".
        return new File(StoragePathUtil.getRootPath() + DATA_DIR + NEWS_IMAGE_DIR);
    }

    public static String getImagePath(String url) {
        // An empty suffix asks the pipeline for the plain path of the url.
        return getImagePathWithSuffix(url, "");
    }

    public static String getImagePathWithSuffix(String url, String suffix) {
        return ImagePipelineFactory.getInstance().getImagePipeline().getImageFilePath(url, suffix);
    }

    public static String findFirstLocalImagePath(String[] urls) {
        // A null or empty array, or one whose urls are all empty or have no file on disk, returns
        // null.
        if (!(urls == null || urls.length == 0)) {
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    // For each url the cached path is tried before the Fresco path, and the first
                    // existing file's absolute path is returned; for urls {"", a, b}, the empty
                    // one is skipped, and b is checked only if neither path for a exists.
                    File file = new File(getCachedImagePath(url));
                    if (file.exists()) {
                        return file.getAbsolutePath();
                    }
                    File file2 = new File(getFrescoImagePath(url));
                    if (file2.exists()) {
                        return file2.getAbsolutePath();
                    }
                }
            }
        }
        return null;
    }

    public static String getFrescoImagePath(String url) {
        // Null or empty urls get an empty path instead of reaching the pipeline.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return ImagePipelineFactory.getInstance().getImagePipeline().getImageFilePath(url, "");
    }

    public static String getCachedImagePath(String url) {
        return getCachedImagePathWithSuffix(url, "");
    }

    public static String getCachedImagePathWithSuffix(String url, String suffix) {
        return ImagePipelineFactory.getInstance().getImagePipeline().getImageFilePath(url, suffix);
    }

    public static String getFallbackImagePath(String url) {
        return getFallbackImagePathWithSuffix(url, "");
    }

    public static String getFallbackImagePathWithSuffix(String url, String suffix) {
        return ImagePipelineFactory.getInstance().getImagePipeline().getImageFilePath(url, suffix);
    }

    public static boolean hasLocalImage(String url) {
        // Null or empty urls return false at once.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        File findLocalImageFile = findLocalImageFile(url);
        if (findLocalImageFile == null || !findLocalImageFile.exists()) {
            return false;
        }
        return true;
    }

    public static File findLocalImageFile(String url) {
        // Unlike getFrescoImagePath, this path getter has no empty-url guard, and both callers
        // shown here test for emptiness before calling.
        File file = new File(getCachedImagePath(url));
        if (file.exists()) {
            return file;
        }
        File file2 = new File(getFrescoImagePath(url));
        if (file2.exists()) {
            return file2;
        }
        return null;
    }

    public static File findFirstLocalImageFile(String[] urls) {
        // Searches in the same order as findFirstLocalImagePath but returns the File itself rather
        // than its absolute path.
        if (!(urls == null || urls.length == 0)) {
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    File findLocalImageFile = findLocalImageFile(url);
                    if (findLocalImageFile != null) {
                        return findLocalImageFile;
                    }
                }
            }
        }
        return null;
    }
}
