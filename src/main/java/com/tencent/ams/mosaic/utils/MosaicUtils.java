package com.tencent.ams.mosaic.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.news.job.image.utils.blur.BlurProcessor;

import java.security.MessageDigest;

/**
 * Helpers of the dynamic ad engine: colour blending, md5 names, bitmap scaling and blurring, and
 * the screen size the engine lays templates out against.
 */
public final class MosaicUtils {

    private static final String TAG = "MosaicUtils";

    /** Whether the engine merges its queued UI runnables into one post (set by the host). */
    public static volatile boolean mergeRunnable;

    private static volatile int sScreenWidth;
    private static volatile int sScreenHeight;

    private MosaicUtils() {
    }

    /** Sets the screen size templates are laid out against (the ad container's size). */
    public static void initScreenSize(int width, int height) {
        sScreenWidth = width;
        sScreenHeight = height;
    }

    public static int getScreenWidth() {
        return sScreenWidth;
    }

    public static int getScreenHeight() {
        return sScreenHeight;
    }

    /**
     * The colour percent of the way from {@code from} to {@code to}, each ARGB channel blended
     * linearly (percent 0 gives from, 1 gives to).
     */
    public static int calculateColor(int from, int to, float percent) {
        float p = Math.max(0f, Math.min(1f, percent));
        int a = blend(from >>> 24, to >>> 24, p);
        int r = blend((from >> 16) & 0xFF, (to >> 16) & 0xFF, p);
        int g = blend((from >> 8) & 0xFF, (to >> 8) & 0xFF, p);
        int b = blend(from & 0xFF, to & 0xFF, p);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int blend(int from, int to, float percent) {
        return Math.round(from + (to - from) * percent);
    }

    /** The lower-case hex md5 of the text, or null when it is null or md5 is unavailable. */
    public static String toMd5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xFF));
            }
            return builder.toString();
        } catch (Exception e) {
            MLog.e(TAG, "toMd5 failed", e);
            return null;
        }
    }

    /**
     * The bitmap scaled to width x height (each at least 1), or null when the bitmap is null or
     * scaling fails (e.g. out of memory).
     */
    public static Bitmap scaleBitmapSafe(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        try {
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
        } catch (Throwable t) {
            MLog.e(TAG, "scaleBitmapSafe failed", t);
            return null;
        }
    }

    /** A blurred copy of the bitmap at its own size, or null when it is null or blurring fails. */
    public static Bitmap blurBitmap(Bitmap bitmap, int radius, Context context) {
        if (bitmap == null) {
            return null;
        }
        try {
            return new BlurProcessor(bitmap.getWidth(), bitmap.getHeight(), context).blur(bitmap, radius);
        } catch (Throwable t) {
            MLog.e(TAG, "blurBitmap failed", t);
            return null;
        }
    }
}
