package com.tencent.ilive.blurimageview;

import android.graphics.Bitmap;

import com.tencent.news.job.image.utils.blur.BlurProcessor;

/**
 * Blurs a bitmap at its own size with the app's box-blur processor.
 */
public class BlurUtils {

    /**
     * Returns the source blurred by the given radius. When canReuseInBitmap holds and the source is
     * mutable, the blurred pixels are written back into the source, which is returned; otherwise a
     * new bitmap is returned and the source is left as it is.
     */
    public static Bitmap blur(Bitmap src, int radius, boolean canReuseInBitmap) {
        if (src == null || src.getWidth() <= 0 || src.getHeight() <= 0) {
            return src;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap blurred = new BlurProcessor(width, height, null).blur(src, radius);
        if (canReuseInBitmap && src.isMutable() && !src.isRecycled() && blurred != src) {
            int[] pixels = new int[width * height];
            blurred.getPixels(pixels, 0, width, 0, 0, width, height);
            src.setPixels(pixels, 0, width, 0, 0, width, height);
            blurred.recycle();
            return src;
        }
        return blurred;
    }
}
