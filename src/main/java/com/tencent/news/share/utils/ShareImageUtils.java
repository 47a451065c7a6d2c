/*
 * Produces a compressed thumbnail byte array for a wx share. getShareImageBytes tries the first
 * locally cached image among the URLs through compressImages and compressImagesToLimit, which
 * decode it with loadScaledBitmap or a sampled decode. When no image or no bytes come out, it
 * falls back to a drawable via compressDefaultImage and compressResource. Both paths aim at 32 KB,
 * retry once at a smaller size, and use ShareData.wxCompressFormat.
 */
package com.tencent.news.share.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.share.ShareIconIds;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.File;

/**
 * 分享图片相关处理逻辑
 */
public class ShareImageUtils {

    public static byte[] getShareImageBytes(String[] thumbUrls, int resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28941, (short) 2);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 2, thumbUrls, resId);
        }
        // bytes stays null for a null or empty URL array, or when compression finds no usable
        // file; both cases lead to the default image.
        byte[] bytes = null;
        if (!CollectionUtils.isEmptyArray(thumbUrls)) {
            bytes = compressImages(thumbUrls);
        } else {
            //如果没有资源图片，则使用默认的图片资源
            LogUtils.logWarn("sharedialog_setShareImg", "分享微信使用默认图");
        }
        if (bytes == null) {
            // A resId of 0 means none was given, so the shared default icon is used.
            if (resId == 0) {
                resId = ShareIconIds.defaultShareImage;
            }
            bytes = compressDefaultImage(resId);
            LogUtils.logWarn("sharedialog_setShareImg", "分享微信使用默认图");
        }
        return bytes;
    }

    public static byte[] compressImages(String[] imgUrls) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28941, (short) 3);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 3, imgUrls);
        }
        // The limits are 32 * 1024 = 32768 bytes and 200 pixels, using the crop path rather than
        // plain sampling.
        return compressImagesToLimit(imgUrls, 32 * 1024, 200, false, ShareData.wxCompressFormat);
    }

    public static byte[] compressImagesToLimit(String[] imgUrls, int limit, int limitSize, boolean isSample, Bitmap.CompressFormat fmt) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28941, (short) 4);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 4, imgUrls, Integer.valueOf(limit), Integer.valueOf(limitSize),
                    Boolean.valueOf(isSample), fmt);
        }
        // Only the first URL that has a local cache file is used; nothing is downloaded here.
        File imgFile = ImageCachePaths.findFirstLocalImageFile(imgUrls);
        if (imgFile == null || !imgFile.exists()) {
            //找不到可以分享的图片
            return null;
        }
        Bitmap bitmapL = isSample ?
                ImageUtil.decodeSampledFromFile(imgFile.getAbsolutePath(), limitSize) :
                loadScaledBitmap(AppUtil.getGlobalApplication(), imgFile, limitSize);
        if (bitmapL == null) {
            return null;
        }
        byte[] bytesL = ImageUtil.compressToBytes(bitmapL, true, fmt);
        // Fits on the first try, so it is returned without a second decode.
        if (bytesL.length <= limit) {
            return bytesL;
        }
        // The second try halves the size, for example from 200 to 100 pixels, and its bytes are
        // returned even if they are still over limit.
        Bitmap tempBitmap = isSample ?
                ImageUtil.decodeSampledFromFile(imgFile.getAbsolutePath(), limitSize / 2) :
                loadScaledBitmap(AppUtil.getGlobalApplication(), imgFile, limitSize / 2);
        if (tempBitmap == null) {
            return null;
        }
        return ImageUtil.compressToBytes(tempBitmap, true, fmt);
    }

    /**
     * Decodes with sampling, then crops any side longer than limit around the center. For limit
     * 200 and a 300x150 decode: startX = (300 - 200) / 2 = 50, startY = 0, and the result is
     * 200x150.
     */
    public static Bitmap loadScaledBitmap(Context context, File imageFile, int limit) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28941, (short) 5);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 5, context, imageFile, limit);
        }
        // A null file yields the default drawable instead of a decoded image.
        if (imageFile == null) {
            return BitmapFactory.decodeResource(context.getResources(), ShareIconIds.defaultShareImage);
        }
        Bitmap bitmap = ImageUtil.decodeSampledFromFile(imageFile.getAbsolutePath(), limit);
        if (bitmap != null && (bitmap.getWidth() > limit || bitmap.getHeight() > limit)) {
            int startX = bitmap.getWidth() > limit ? (bitmap.getWidth() - limit) / 2 : 0;
            int startY = bitmap.getHeight() > limit ? (bitmap.getHeight() - limit) / 2 : 0;
            int width = bitmap.getWidth() > limit ? limit : bitmap.getWidth();
            int height = bitmap.getHeight() > limit ? limit : bitmap.getHeight();
            bitmap = Bitmap.createBitmap(bitmap, startX, startY, width, height);
        }
        return bitmap;
    }

    public static byte[] compressDefaultImage(int drawableId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28941, (short) 6);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 6, new Object[]{Integer.valueOf(drawableId)});
        }
        // Targets 32768 bytes, and a 100x100 scaled copy if the first pass is too large.
        return compressResource(drawableId, 32 * 1024, 100, 100);
    }

    public static byte[] compressResource(int drawableId, int limit, int targetWidth, int targetHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28941, (short) 7);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 7,
                    new Object[]{Integer.valueOf(drawableId), Integer.valueOf(limit), Integer.valueOf(targetWidth),
                            Integer.valueOf(targetHeight)});
        }
        Bitmap bitmap = BitmapFactory.decodeResource(AppUtil.getGlobalApplication().getResources(), drawableId);
        // Null when the drawable can't be decoded; getShareImageBytes then returns null as well.
        if (bitmap == null) {
            return null;
        }
        byte[] bytes = ImageUtil.compressToBytes(bitmap, false, ShareData.wxCompressFormat);
        // Over the limit, the bitmap is scaled to exactly targetWidth by targetHeight, ignoring
        // aspect ratio, and compressed again with no further size check.
        if (bytes.length > limit) {
            bytes = ImageUtil.compressToBytes(Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true), true, ShareData.wxCompressFormat);
        } else {
            // Recycled only on the path where the first compressed result is kept.
            bitmap.recycle();
        }
        return bytes;
    }
}
