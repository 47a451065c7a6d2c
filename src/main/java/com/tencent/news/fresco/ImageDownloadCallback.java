/*
 * Reports a requested url's cache outcome as an integer result.
 */
package com.tencent.news.fresco;

public interface ImageDownloadCallback {
    void onCacheResult(String url, int result);
}
