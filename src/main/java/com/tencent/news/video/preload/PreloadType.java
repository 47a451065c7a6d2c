/*
 * Preload type values; a higher type replaces a lower-typed task.
 */
package com.tencent.news.video.preload;

public @interface PreloadType {
    int DOWNLOAD_WIFI = 0;
    int DOWNLOAD_MOBILE = 1;
}
