package com.tencent.news.job.image.utils.blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs bitmaps at a target size: the source is scaled to width x height first, then blurred with
 * three box-blur passes per axis (close to a Gaussian blur), whose cost does not grow with the
 * radius.
 */
public class BlurProcessor {

    private static final int PASSES = 3;

    private final int width;
    private final int height;

    /**
     * The context is not needed by the plain-Java blur.
     */
    public BlurProcessor(int width, int height, Context context) {
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
    }

    /**
     * Returns a new bitmap of the target size holding the blurred source; the source is left as it
     * is. A radius below 1 only scales.
     *
     * @param radius blur radius in pixels of the target size
     */
    public Bitmap blur(Bitmap source, int radius) {
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        Bitmap output = scaled.copy(Bitmap.Config.ARGB_8888, true);
        if (scaled != source && scaled != output) {
            scaled.recycle();
        }
        int r = Math.min(radius, Math.max(width, height));
        if (r < 1) {
            return output;
        }
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        output.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < PASSES; i++) {
            boxBlur(pixels, buffer, width, height, r, true);
            boxBlur(buffer, pixels, width, height, r, false);
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    /**
     * One box-blur pass along rows (horizontal) or columns: each output pixel is the mean of the
     * 2 * r + 1 pixels around it, edges clamped.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            long a = 0;
            long red = 0;
            long green = 0;
            long blue = 0;
            for (int k = -r; k <= r; k++) {
                int p = in[start + clamp(k, length) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (int) (a / window) << 24 | (int) (red / window) << 16
                        | (int) (green / window) << 8 | (int) (blue / window);
                int add = in[start + clamp(i + r + 1, length) * step];
                int remove = in[start + clamp(i - r, length) * step];
                a += (add >>> 24) - (remove >>> 24);
                red += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                green += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                blue += (add & 0xff) - (remove & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
