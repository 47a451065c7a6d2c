/*
 * Settings for a single image request: target size, source flag, URL, auto-release, corner radius
 * and bitmap config.
 */
package com.tencent.news.job.image.config;

import android.graphics.Bitmap;

import com.tencent.news.utils.platform.ScreenUtils;

public class ImageOptions {

    public int width=0, height=0;
    public boolean fromLocal;

    public String url;

    public boolean autoRelease = false;

    /**
     * ImageDecoder.applyCornerMask treats -1 as a circle and any other value as a corner radius.
     */
    public int cornerRadius = -1;

    public Bitmap.Config bitmapConfig;

    static {
        ScreenUtils.getUsableWidth();
    }
}
