package com.tencent.news.gallery.tool.impl;

/**
 * Width-to-height ratio of a view or image.
 */
public class AspectRatioUtil {

    /**
     * Returns width / height, or defaultRatio when either side is not positive.
     */
    public static float getRatio(int width, int height, float defaultRatio) {
        if (width <= 0 || height <= 0) {
            return defaultRatio;
        }
        return (float) width / height;
    }
}
