/*
 * Contract for an image disk cache: url cache paths, a version, a size-aware lookup and a
 * callback-based fetch.
 */
package com.tencent.news.fresco;

public interface ImageDiskCache {
    String getCachePath(String url);

    int getCacheVersion();

    boolean isCached(String url, int width, int height);

    void requestCacheFile(String url, ImageDownloadCallback imageDownloadCallback);
}
