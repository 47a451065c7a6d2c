package com.tencent.news.gallery.common;

import android.content.res.Resources;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.tencent.news.utils.image.ImageUtil;

/**
 * Bitmap resizing for the gallery and list images. The source bitmap is returned when there is
 * nothing to scale or memory runs out.
 */
public final class BitmapScaler {

    private BitmapScaler() {
    }

    /** Scales both sides by the factor; filter smooths the result. */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale, boolean filter) {
        if (bitmap == null || scale <= 0f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return scaleBitmap(bitmap, width, height, filter);
    }

    /** Scales to exactly width x height (the aspect ratio is not kept). */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean filter) {
        if (bitmap == null || width <= 0 || height <= 0
                || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        try {
            return Bitmap.createScaledBitmap(bitmap, width, height, filter);
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
    }

    /** A width x height bitmap filled with one colour (e.g. a placeholder); null when memory runs out. */
    public static Bitmap createColorBitmap(int color, int width, int height) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Decodes an image file as a grid thumbnail: scaled down while both sides stay at least a
     * quarter of the screen width; null when the file can't be decoded.
     */
    public static Bitmap scaleBitmap(String path) {
        int side = Resources.getSystem().getDisplayMetrics().widthPixels / 4;
        return ImageUtil.decodeSampledFromFile(path, side);
    }

    /** Writes the bitmap to the file as a PNG; false when it can't be written. */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            android.util.Log.w("BitmapScaler", "cannot save bitmap to " + file, e);
            return false;
        }
    }
}
