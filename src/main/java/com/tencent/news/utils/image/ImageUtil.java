package com.tencent.news.utils.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.view.View;

import com.tencent.news.job.image.utils.ImageBitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap helpers: decoding resources and cutting bitmaps to rounded or circular shapes.
 */
public class ImageUtil {

    /**
     * Decodes a resource as ARGB_8888; null when it can't be decoded or memory runs out.
     */
    public static Bitmap decodeResourceArgb(Resources resources, int resId) {
        if (resources == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            return BitmapFactory.decodeResource(resources, resId, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * A copy with corners rounded by roundPx pixels.
     */
    public static Bitmap cropRounded(Bitmap bitmap, float roundPx) {
        return ImageBitmapUtils.makeRoundedBitmap(bitmap, roundPx);
    }

    /**
     * A circular copy, as wide as the shorter side.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        return ImageBitmapUtils.makeCircleBitmap(bitmap);
    }

    /**
     * Decodes a file with the given pixel config; null when it can't be decoded.
     */
    public static Bitmap decodeFileWithConfig(String path, Bitmap.Config config) {
        return BitmapUtil.decodeFile(path, config);
    }

    /**
     * Decodes a local image file; null for an empty path or a file that can't be decoded.
     */
    public static Bitmap loadBitmapFromPath(String path) {
        return BitmapUtil.decodeFile(path, Bitmap.Config.ARGB_8888);
    }

    /**
     * Width and height of a local image file, read from its header without decoding the pixels;
     * (0, 0) when the file can't be read.
     */
    public static android.util.Pair<Integer, Integer> getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new android.util.Pair<>(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    /**
     * Compresses at full quality; recycles the bitmap afterwards when asked. Null for no bitmap.
     */
    public static byte[] compressToBytes(Bitmap bitmap, boolean recycle, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * Scales the bitmap, keeping its aspect ratio, until it covers width x height, then cuts the
     * centre to exactly that size.
     */
    public static Bitmap scaleToCover(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        if (srcWidth == width && srcHeight == height) {
            return bitmap;
        }
        float scale = Math.max((float) width / srcWidth, (float) height / srcHeight);
        int scaledWidth = Math.max(width, Math.round(srcWidth * scale));
        int scaledHeight = Math.max(height, Math.round(srcHeight * scale));
        try {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            return Bitmap.createBitmap(scaled, (scaledWidth - width) / 2, (scaledHeight - height) / 2, width, height);
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
    }

    /**
     * Draws the view, at its current size, into a new bitmap; null when it has no size yet.
     */
    public static Bitmap viewToBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Tells the media store about a saved file so that galleries show it.
     */
    public static void scanMediaPath(Context context, String path) {
        if (context == null || path == null || path.length() == 0) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /**
     * Writes the bitmap to path as PNG; false when it can't be written.
     */
    public static boolean saveAsPng(Bitmap bitmap, String path, int quality) {
        return writeBitmap(bitmap, path, Bitmap.CompressFormat.PNG, quality);
    }

    /**
     * Writes the bitmap to path as JPEG; false when it can't be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, int quality) {
        return writeBitmap(bitmap, path, Bitmap.CompressFormat.JPEG, quality);
    }

    private static boolean writeBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || bitmap.isRecycled() || path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
    }
}
