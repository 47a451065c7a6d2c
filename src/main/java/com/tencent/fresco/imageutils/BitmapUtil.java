package com.tencent.fresco.imageutils;

/**
 * Limits of the bitmaps that the pipeline makes.
 */
public final class BitmapUtil {

    /**
     * The widest bitmap, in pixels, that is drawn as it is; a wider image is scaled down when it
     * is decoded (the texture size that every device can draw).
     */
    public static final int MAX_BITMAP_WIDTH = 2048;

    private BitmapUtil() {
    }
}
