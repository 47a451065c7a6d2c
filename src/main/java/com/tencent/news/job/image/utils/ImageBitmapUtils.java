/*
 * Static helpers for image files and bitmaps: cached-file lookups through the cache-path helpers,
 * decoding and scaling, circle and rounded-corner masking, byte-size measurement and share-image
 * prefetching. Both mask helpers first draw a shape and then draw the source with SRC_IN, so only
 * pixels inside the shape remain; they return null instead of throwing. getBitmapSize is the
 * per-entry size that the LRU cache adds up to track its total.
 */
package com.tencent.news.job.image.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.fresco.imageformat.ImageFormat;
import com.tencent.fresco.imageformat.ImageFormatChecker;
import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.news.fresco.FrescoCacheUtil;
import com.tencent.news.fresco.animate.gif.GifDecoder;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.jobqueue.JobPriority;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.image.BitmapUtil;
import com.tencent.news.utils.text.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class ImageBitmapUtils {

    /**
     * Checks only the small-image cache path; an empty or null URL gives false without touching
     * the file system.
     */
    public static boolean isCachedFileExists(String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            result = new File(FrescoCacheUtil.getSmallImagePath(url)).exists();
        }
        return result;
    }

    public static Bitmap decodeScaledBitmap(String filePath, int longSide) {
        if (StringUtil.isEmpty(filePath)) return null;
        // Decodes through the GIF decoder's first frame, then scales with longSide and
        // Integer.MAX_VALUE as the two size arguments.
        return BitmapUtil.scaleBitmap(decodeGifFirstFrame(filePath), longSide, Integer.MAX_VALUE);
    }

    public static Bitmap decodeScaledBitmapWithSize(String filePath, int targetWidth, int targetHeight) {
        if (StringUtil.isEmpty(filePath)) return null;
        return BitmapUtil.scaleBitmap(decodeGifFirstFrame(filePath), targetWidth, targetHeight);
    }

    /**
     * Reads the file with the GIF decoder and returns frame 0. A missing file is only printed, and
     * frame 0 is then requested from a decoder that has read nothing.
     */
    public static Bitmap decodeGifFirstFrame(String filePath) {
        if (StringUtil.isEmpty(filePath)) {
            return null;
        }
        GifDecoder decoder = new GifDecoder();
        try {
            decoder.read(new FileInputStream(filePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return decoder.getFrame(0);
    }

    public static boolean isImageFormat(String filePath,
                                        ImageFormat imageFormat) {
        if (StringUtil.isEmpty(filePath)) {
            return false;
        }
        // Compares the detected format to the expected one by reference; an empty path gives false
        // before any detection is done.
        return ImageFormatChecker.getImageFormat(filePath) == imageFormat;
    }

    /**
     * 圆形bitmap
     */
    public static Bitmap makeCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap rtValue = null;
        try {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            final int wid = bitmap.getWidth(), hei = bitmap.getHeight();
            // The side is the shorter dimension, so 300x200 gives a 200x200 result. The source is
            // drawn at the origin, so the circle covers its top-left square.
            final int size = wid >= hei ? hei : wid;
            rtValue = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(rtValue);
            // Uses integer halves, so for a side of 201 the centre is at (100,100) with radius
            // 100.
            c.drawCircle(size / 2, size / 2, size / 2, paint);
            // SRC_IN keeps source pixels only where the circle was drawn and leaves the rest
            // transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            if (!bitmap.isRecycled()) {
                c.drawBitmap(bitmap, 0, 0, paint);
            } else {
                return null;
            }
            return rtValue;
        } catch (Exception e) {
            // 失败时返回 null
        } catch (OutOfMemoryError e) {
            // Running out of memory while allocating the output is logged and ends in a null
            // result, the same as any exception.
            SLog.e("TENCENT_NEWS", e.toString());
        }
        return null;
    }

    /**
     * 圆角bitmap
     *
     * @param bitmap sourceBitmap
     * @param pixels 圆角半径，数值越大，圆角越大
     * @return 圆角bitmap
     */
    public static Bitmap makeRoundedBitmap(Bitmap bitmap, float pixels) {
        if (bitmap == null) {
            return null;
        }
        Bitmap returnBitmap = null;
        try {
            // The output has the source's size but always uses ARGB_8888, so the cut-off corners
            // can be transparent whatever config the source has.
            returnBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(returnBitmap);
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            // Under SRC_IN only the mask's alpha matters; the visible colours come from the source
            // bitmap.
            final int color = 0xff424242;
            paint.setColor(color);
            // pixels is used for both the x and y radii, so each corner is a circular arc.
            canvas.drawRoundRect(rectF, pixels, pixels, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            if (!bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, rect, rect, paint);
            } else {
                return null;
            }
            return returnBitmap;
        } catch (Exception e) {
            // 失败时返回 null
        } catch (OutOfMemoryError e) {
            SLog.e("TENCENT_NEWS", e.toString());
        }
        return null;
    }

    public static int getBitmapSize(Bitmap bitmap) {
        final int result;
        // getByteCount exists only from API 12, so older versions use row bytes times height; for
        // example, 400 row bytes by 50 rows gives 20000.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            result = ByteCountHelper.getByteCount(bitmap);
        } else {
            result = bitmap.getRowBytes() * bitmap.getHeight();
        }

        // A negative size throws here instead of being returned to the cache's running total.
        if (result < 0) {
            throw new IllegalStateException("Negative size: " + bitmap);
        }
        return result;
    }

    /**
     * Finds the file through the extended-image path but decodes it as SMALL_IMAGE, which means
     * RGB_565. An empty URL or a missing file returns null.
     */
    public static Bitmap loadCachedBitmap(String url) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(url)) {
            String localPath = FrescoCacheUtil.getExtendedImagePath(url);
            if (FileUtil2.fileExists(localPath)) {
                bitmap = decodeBitmapByType(ImageType.SMALL_IMAGE, localPath);
            }
        }
        return bitmap;
    }

    /**
     * Only splash images decode as ARGB_8888 at 4 bytes per pixel; every other type, including
     * null, decodes as RGB_565 at 2 bytes per pixel.
     */
    public static Bitmap decodeBitmapByType(ImageType type, String path) {
        if (ImageType.SPLASH_IMAGE.equals(type)) {
            return BitmapUtil.decodeFile(path, Bitmap.Config.ARGB_8888);
        }
        return BitmapUtil.decodeFile(path, Bitmap.Config.RGB_565);
    }

    /**
     * Keeps the API 12 call in its own class so it is reached only through the version check in
     * getBitmapSize.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static class ByteCountHelper {
        public static int getByteCount(Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    }

    public static void preloadShareImage(String picUrl, String bigPicUrl, final String from) {
        // 预拉取sharedialog的shareimage
        if (FrescoCacheUtil.isImageCached(picUrl)) {
            LogUtil.d("sharedialog", "no need preload already existed from=" + from + " url=" + picUrl);
            return;
        } else {

            // Fetches picUrl as a small image with normal priority; the callback only logs the
            // result.
            ImageLoader.getInstance().fetchImage(picUrl,
                    ImageRequest.ImageType.SMALL,
                    null, new ImageLoadCallback() {
                        @Override
                        public void onReceiving(ImageLoader.ImageResult imageResult, int current, int total) {

                        }

                        @Override
                        public void onResponse(ImageLoader.ImageResult imageResult) {
                            if (imageResult != null) {
                                LogUtil.i("sharedialog", "preload share image Success, from=" + from + " url=" + imageResult.getUrl());
                            }
                        }

                        @Override
                        public void onError(ImageLoader.ImageResult imageResult) {
                            if (imageResult != null) {
                                LogUtil.e("sharedialog", "preload share image Error, from=" + from + " url=" + imageResult.getUrl());
                            }
                        }
                    }, false, "", JobPriority.NORMAL);
        }

        // bigPicUrl is fetched with no callback, after the picUrl request has been made.
        if (!TextUtils.isEmpty(bigPicUrl)) {
            ImageLoader.getInstance().fetchImage(bigPicUrl,
                    ImageRequest.ImageType.SMALL, null,
                    null, false, "", JobPriority.NORMAL);
        }
        LogUtil.i("sharedialog_shareUtil", "preLoadImage = " + picUrl);
    }

    public static String getCacheKey(ImageType type, String url) {
        String cacheKey = "";
        // A null type gives the empty string. Any type not listed falls back to the small-image
        // path, the same as SMALL_IMAGE.
        if (type == null) {
            return cacheKey;
        }

        switch (type) {
            case SMALL_IMAGE:
                cacheKey = FrescoCacheUtil.getSmallImagePath(url);
                break;
            case EXTENDED_IMAGE:
                cacheKey = FrescoCacheUtil.getExtendedImagePath(url);
                break;
            case SPLASH_IMAGE:
                cacheKey = FrescoCacheUtil.getSplashImagePath(url);
                break;
            default:
                cacheKey = FrescoCacheUtil.getSmallImagePath(url);
                break;
        }

        return cacheKey;
    }
}
