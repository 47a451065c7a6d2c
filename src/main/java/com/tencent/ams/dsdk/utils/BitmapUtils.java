package com.tencent.ams.dsdk.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers of the dynamic ad SDK.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * A blurred copy of the bitmap: a box blur of the given radius (in pixels, rounded), three
     * passes each way. The bitmap itself is returned when it is null or the radius is below 1.
     */
    public static Bitmap blur(Bitmap bitmap, float radius) {
        int r = Math.round(radius);
        if (bitmap == null || r < 1) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, r, true);
            boxBlur(buffer, pixels, width, height, r, false);
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0;
                int red = 0;
                int green = 0;
                int blue = 0;
                int count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int pixel = horizontal ? in[line * width + k] : in[k * width + line];
                    a += pixel >>> 24;
                    red += (pixel >> 16) & 0xFF;
                    green += (pixel >> 8) & 0xFF;
                    blue += pixel & 0xFF;
                    count++;
                }
                int value = ((a / count) << 24) | ((red / count) << 16) | ((green / count) << 8) | (blue / count);
                if (horizontal) {
                    out[line * width + i] = value;
                } else {
                    out[i * width + line] = value;
                }
            }
        }
    }
}
