/*
 * Builds and caches bitmaps from app resources: plainly decoded, centred at a target size on the
 * theme background colour, or cropped rounded or circular. All of them share one static
 * LruImageCache whose keys combine the resource id, the size and the current theme, so a theme
 * change misses the cache and builds again. Each fresh build is recorded in DefaultImageParamsMap
 * so its bitmap can be rebuilt later.
 */
package com.tencent.news.job.image.cache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.platform.DeviceType;

public class ImageBitmaps {

    public static LruImageCache cache;

    static {
        // Budget is the app memory class divided by 32, in bytes, e.g. a class of 256 gives 8 *
        // 1048576 = 8388608; values of 1 or below are raised to 1.
        int budget = (int) (DeviceType.getAppMemoryClass() / 32f * (1 << 20));
        if (budget <= 1) {
            budget = 1;
        }

        cache = new LruImageCache(budget);
    }

    public static Bitmap createThemedBitmap(Context context, int resId,
            int dstWidth, int dstHeight) {
        Bitmap dst = null;
        try {
            // The background fill comes from the night or day theme colour, depending on the
            // current theme.
            int color = Fresco.isNightTheme(context) ? AppUtil.getGlobalApplication().getResources().getColor(
                    com.tencent.ThemeColors.defaultBgNight) : AppUtil.getGlobalApplication()
                    .getResources().getColor(com.tencent.ThemeColors.defaultBg);

            Bitmap bitmap = ImageUtil.decodeResourceArgb(Fresco.getConfig()
                    .getThemeResources(context, resId), resId);
            dst = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);

            float scaleX = 1f;
            float scaleY = scaleX;

            int paddingX = 0;
            int paddingY = 0;

            if (bitmap != null) {
                // Only shrinks: when either side is too large, both sides use the smaller ratio to
                // keep the aspect, and a smaller source stays at 1:1.
                if (bitmap.getWidth() > dstWidth
                        || bitmap.getHeight() > dstHeight) {
                    scaleX = (float) dst.getWidth() / bitmap.getWidth();
                    scaleY = (float) dst.getHeight() / bitmap.getHeight();
                    scaleX = scaleX < scaleY ? scaleX : scaleY;
                    scaleY = scaleX;
                }

                // Centres the scaled image, e.g. a 400x200 source in a 200x200 target scales by
                // 0.5 to 200x100, giving padding 0 and 50.
                paddingX = (dst.getWidth() - (int) (bitmap.getWidth() * scaleX)) / 2;
                paddingY = (dst.getHeight() - (int) (bitmap.getHeight() * scaleY)) / 2;
            }

            Canvas canvas = new Canvas(dst);

            Paint paint = new Paint();
            paint.setAntiAlias(true);

            canvas.drawColor(color);

            Matrix matrix = new Matrix();
            matrix.setScale(scaleX, scaleY);
            matrix.postTranslate(paddingX, paddingY);

            if (bitmap != null) {
                canvas.drawBitmap(bitmap, matrix, paint);

                if (!bitmap.isRecycled()) {
                    // The decoded source is freed after drawing, so only dst survives.
                    bitmap.recycle();
                }
            }

        } catch (OutOfMemoryError e1) {
            return null;
        } catch (Exception e) {
            return null;
        }

        return dst;
    }

    public static String buildKey(int resourceId, int dstWidth, int dstHeight) {
        return buildKeyWithContext(AppUtil.getGlobalApplication(), resourceId, dstWidth,
                dstHeight);
    }

    public static String buildKeyWithContext(Context context, int resourceId,
            int dstWidth, int dstHeight) {
        String key = "";
        // E.g. resource 7 at 100x50 gives "7100x50" plus the theme; with both sizes 0 it gives "7"
        // plus the theme.
        if (dstWidth != 0 || dstHeight != 0) {
            key = new StringBuilder(64).append(resourceId)
                    .append(dstWidth).append("x").append(dstHeight)
                    .append(Fresco.getConfig().getCurrentTheme(context))
                    .toString();
        } else {
            key = String.valueOf(resourceId)
                    + Fresco.getConfig().getCurrentTheme(context);
        }
        return key;
    }

    public static Bitmap getResourceBitmap(int resourceId) {
        return getOrCreateResourceBitmap(AppUtil.getGlobalApplication(), false, resourceId);
    }

    public static Bitmap getScaledBitmap(int resId, int width, int height) {
        return getOrCreateBitmap(AppUtil.getGlobalApplication(), resId, width, height);
    }

    public static Bitmap getOrCreateBitmap(Context context, int resId, int width,
                                           int height) {
        String key = buildKeyWithContext(context, resId, width, height);
        Bitmap bitmap = cache.get(key);

        // A recycled cached bitmap counts as a miss and is rebuilt.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = createThemedBitmap(context, resId, width, height);

            if (bitmap != null) {
                cache.put(key, bitmap);
            }

            // Records the build even when it failed; DefaultImageParamsMap.put ignores a null
            // bitmap.
            DefaultImageParamsMap.put(bitmap, new DefaultImageParamsMap.DefaultImageParams.DefaultImageParamsBuilder()
                    .setResId(resId).setWidth(width).setHeight(height).build());
        }

        return bitmap;
    }

    public static Bitmap getOrCreateResourceBitmap(Context context, boolean isTheme, int resId) {
        Bitmap bitmap = null;
        // The key is built with the application context whatever isTheme is, so isTheme only
        // changes which Resources decode the image.
        String key = buildKey(resId, 0, 0);
        bitmap = cache.get(key);
        if (bitmap == null || bitmap.isRecycled()) {
            Resources resources = isTheme ? Fresco.getConfig().getThemeResources(context, resId)
                    : AppUtil.getGlobalApplication().getResources();
            bitmap = ImageUtil.decodeResourceArgb(resources, resId);
            if (bitmap != null) {
                cache.put(key, bitmap);
            }

            DefaultImageParamsMap.put(bitmap, new DefaultImageParamsMap.DefaultImageParams.DefaultImageParamsBuilder().setResId(resId).build());
        }

        return bitmap;
    }


    public static Bitmap getOrCreateRoundedBitmap(int resId, int roundPx) {
        // Passes roundPx as the height and adds a prefix, e.g. resource 7 with 10 gives
        // "round70x10" plus the theme, so rounded keys stay apart from plain and sized keys.
        String key = "round" + buildKey(resId, 0, roundPx);
        Bitmap bitmap = cache.get(key);

        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = ImageUtil.decodeResourceArgb(AppUtil.getGlobalApplication()
                    .getResources(), resId);

            // A positive roundPx crops corners to that radius; 0 or a negative value makes a
            // circle.
            if (roundPx > 0) {
                bitmap = ImageUtil.cropRounded(bitmap, roundPx);
            } else {
                bitmap = ImageUtil.toCircle(bitmap);
            }

            if (bitmap != null) {
                cache.put(key, bitmap);
            }
            DefaultImageParamsMap.put(bitmap, new DefaultImageParamsMap.DefaultImageParams.DefaultImageParamsBuilder()
                    .setResId(resId).setRoundPx(roundPx).build());
        }

        return bitmap;
    }
}
