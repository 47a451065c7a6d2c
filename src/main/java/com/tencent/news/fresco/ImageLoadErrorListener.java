/*
 * Receives a failed image load's error, url and requested width and height.
 */
package com.tencent.news.fresco;

public interface ImageLoadErrorListener {
    void onLoadFailed(Throwable throwable, String url, int width, int height);
}
