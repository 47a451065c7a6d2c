package com.tencent.news.gallery.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tencent.news.gallery.util.ThreadPool;

import java.io.IOException;

/**
 * Decodes the gallery's files with Android's BitmapFactory, sampled down to the size that is
 * needed; a cancel of the job stops a running decode.
 */
public class DecodeUtils {
    private static final String TAG = "GalleryDecodeUtils";

    private DecodeUtils() {
    }

    private static class DecodeCanceller implements ThreadPool.CancelListener {
        private final BitmapFactory.Options options;

        public DecodeCanceller(BitmapFactory.Options options) {
            this.options = options;
        }

        @Override
        public void onCancel() {
            options.requestCancelDecode();
        }
    }

    /**
     * Decodes the file so that it is no smaller than needed for the target size: a micro thumbnail
     * (type 2) needs its shorter side, any other type its longer side, to reach targetSize.
     */
    public static Bitmap requestDecode(ThreadPool.JobContext jc, String filePath, BitmapFactory.Options options, int targetSize, int type) {
        if (filePath == null) {
            return null;
        }
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        jc.setCancelListener(new DecodeCanceller(options));
        byte[] buffer = options.inTempStorage == null ? MediaItem.getBufferPool().get() : null;
        if (buffer != null) {
            options.inTempStorage = buffer;
        }
        try {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            if (jc.isCancelled() || options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int side = type == MediaItem.TYPE_MICROTHUMBNAIL
                    ? Math.min(options.outWidth, options.outHeight)
                    : Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = computeSampleSize(side, targetSize);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            if (jc.isCancelled()) {
                return null;
            }
            return bitmap;
        } catch (OutOfMemoryError e) {
            android.util.Log.w(TAG, "decode out of memory: " + filePath, e);
            return null;
        } finally {
            jc.setCancelListener(null);
            if (buffer != null) {
                options.inTempStorage = null;
                MediaItem.getBufferPool().recycle(buffer);
            }
        }
    }

    /** A region decoder over the file, for tiled viewing; null when the file can't be read. */
    public static BitmapRegionDecoder createBitmapRegionDecoder(ThreadPool.JobContext jc, String filePath, boolean shareable) {
        if (filePath == null || jc.isCancelled()) {
            return null;
        }
        try {
            return BitmapRegionDecoder.newInstance(filePath, shareable);
        } catch (IOException | RuntimeException e) {
            android.util.Log.w(TAG, "cannot open region decoder: " + filePath, e);
            return null;
        }
    }

    /** The largest power of two that keeps the side at least targetSize. */
    public static int computeSampleSize(int side, int targetSize) {
        int sample = 1;
        if (targetSize <= 0) {
            return sample;
        }
        while (side / (sample * 2) >= targetSize) {
            sample *= 2;
        }
        return sample;
    }

    /** Scales the bitmap down (never up) so that its longer side is at most sideLength. */
    public static Bitmap resizeDownBySideLength(Bitmap bitmap, int sideLength, boolean recycle) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = Math.min((float) sideLength / width, (float) sideLength / height);
        if (scale >= 1.0f) {
            return bitmap;
        }
        return resizeBitmapByScale(bitmap, scale, recycle);
    }

    /** Scales the bitmap to cover a size x size square and crops the centre of it. */
    public static Bitmap resizeAndCropCenter(Bitmap bitmap, int size, boolean recycle) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == size && height == size) {
            return bitmap;
        }
        float scale = (float) size / Math.min(width, height);
        Bitmap target = Bitmap.createBitmap(size, size, bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        int scaledWidth = Math.round(scale * width);
        int scaledHeight = Math.round(scale * height);
        Canvas canvas = new Canvas(target);
        canvas.translate((size - scaledWidth) / 2f, (size - scaledHeight) / 2f);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        if (recycle) {
            bitmap.recycle();
        }
        return target;
    }

    private static Bitmap resizeBitmapByScale(Bitmap bitmap, float scale, boolean recycle) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap target = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (recycle && target != bitmap) {
            bitmap.recycle();
        }
        return target;
    }
}
