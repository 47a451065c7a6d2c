package com.tencent.news.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decoding and scaling of bitmaps.
 */
public class BitmapUtil {

    /**
     * Decodes a file with the given pixel config; null when it can't be decoded or memory runs out.
     */
    public static Bitmap decodeFile(String path, Bitmap.Config config) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Scales the bitmap down, keeping its aspect ratio, until it fits in maxWidth x maxHeight. A
     * bitmap that already fits comes back as it is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        int dstWidth = Math.max(1, Math.round(width * scale));
        int dstHeight = Math.max(1, Math.round(height * scale));
        try {
            return Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true);
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
    }
}
