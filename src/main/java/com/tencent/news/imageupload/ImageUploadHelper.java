/*
 * Produces a local file path for an image to upload, reusing a per-image cache file.
 * prepareImageForUpload names that file through getCacheFile, which hashes the image key and asks
 * getCacheFilePath for a slot in a user cache directory. It then either returns the source path
 * unchanged or writes a bitmap, scaled to the screen's usable height, into that slot.
 */
package com.tencent.news.imageupload;

import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.fresco.imageformat.ImageFormat;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.storage.dir.app.AppDir;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.io.CacheDirs;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.File;

public class ImageUploadHelper {
    /**
     * 准备要上传的图片文件
     *
     * @return 图片文件在本地的路径
     */
    public static String prepareImageForUpload(String cacheKey, Uri imageUri) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24452, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, (Object) cacheKey, (Object) imageUri);
        }
        // An empty key yields an empty string, as does a cache directory that can be neither found
        // nor created.
        if (StringUtil.isEmpty(cacheKey)) {
            return "";
        }
        File f = getCacheFile(cacheKey);
        if (f == null) {
            return "";
        }
        String cachePath = f.getAbsolutePath();
        if (f.exists()) {
            return f.getAbsolutePath();
        }
        int maxLength = ScreenUtils.getUsableHeight();
        Bitmap bmp = null;
        boolean isGif = ImageBitmapUtils.isImageFormat(cacheKey, ImageFormat.GIF);
        boolean isJpeg = ImageBitmapUtils.isImageFormat(cacheKey, ImageFormat.JPEG);
        if (isGif) {
            bmp = ImageBitmapUtils.decodeScaledBitmap(cacheKey, maxLength);
        } else if (!isJpeg) {
            bmp = ImageUtil.loadBitmapFit(cacheKey, maxLength, Integer.MAX_VALUE);
        } else {
            // A JPEG no wider than the usable height and not rotated is returned as its own path
            // with no copy made; e.g. a width of 1080 against a height of 2200 keeps the original.
            if (ImageUtil.getImageWidth(cacheKey) <= maxLength) {
                if (!ImageUtil.isRotatedOrientation(cacheKey)) {
                    return cacheKey;
                }
            }
            bmp = ImageUtil.loadBitmapFit(cacheKey, maxLength, Integer.MAX_VALUE);
        }
        if (bmp != null) {
            // The bitmap is saved with 85 as the last argument; if decoding gave null, nothing is
            // written, yet cachePath is still returned.
            ImageUtil.saveBitmap(bmp, cachePath, 85);
        }
        return cachePath;
    }

    public static File getCacheFile(String imageurl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24452, (short) 4);
        if (redirector != null) {
            return (File) redirector.redirect((short) 4, (Object) imageurl);
        }
        // An empty URL is keyed by the current time in milliseconds, so each such call names a new
        // file; otherwise the URL's MD5 keeps the name stable per image.
        String key = StringUtil.isEmpty(imageurl) ? "" + java.lang.System.currentTimeMillis() : StringUtil.md5OfString(imageurl);
        String path = getCacheFilePath(key);
        return (path == null || "".equals(path)) ? null : new File(path);
    }

    public static String getCacheFilePath(String fileName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24452, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, (Object) fileName);
        }
        AppDir appDir = CacheDirs.getUserDir().addSegment(ImageCachePaths.FACE_IMAGE_DIR);
        String path = appDir.buildDirPath();
        File dir = new File(path);
        boolean canUseFileDir = dir.exists() && dir.isDirectory();
        if (canUseFileDir || dir.mkdirs()) {
            // The name is appended straight to the directory path with a .bic suffix; a null here
            // makes getCacheFile return null.
            return path + fileName + ".bic";
        } else {
            return null;
        }
    }

}
