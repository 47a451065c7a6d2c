package com.tencent.rmonitor.bigbitmap;

/**
 * Settings of the big-bitmap monitor: how many times the screen's width or height a bitmap may be
 * before it counts as too big.
 */
public class BigBitmapConfig {

    public static final float DEFAULT_SIZE_THRESHOLD = 1.5f;

    private static volatile float sizeThreshold = DEFAULT_SIZE_THRESHOLD;

    public static float getSizeThreshold() {
        return sizeThreshold;
    }

    public static void setSizeThreshold(float threshold) {
        sizeThreshold = threshold;
    }
}
