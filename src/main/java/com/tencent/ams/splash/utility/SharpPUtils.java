/*
 * Turns a downloaded SharpP image into a cached JPEG when the feature is on, and records the
 * JPEG's MD5 through SharpPMd5Helper. convertSharpPToJpegIfNeeded decides whether a conversion is
 * needed and decodes the SharpP file at screen size. convertSharpPToJpeg then writes the bitmap to
 * a temporary file, checks it, moves it into place and stores its hash.
 */
package com.tencent.ams.splash.utility;

import com.tencent.ams.adcore.utility.EncryptUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.ams.adcore.sharpp.SharpPHelper;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.fodder.TadImageManager;
import com.tencent.ams.splash.service.SplashConfig;

import java.io.File;

public class SharpPUtils {
    private static final String TAG = "SharpPUtils";

    /**
     * Returns true whenever nothing has to be done: an empty path, the feature switched off, a
     * fileImgType other than 1, or a JPEG already cached for posId. It returns false only when the
     * SharpP file is missing or the conversion fails.
     */
    public static boolean convertSharpPToJpegIfNeeded(TadOrder adOrder, String posId, String filePath, int fileImgType) {
        SLog.i(TAG, "convertSharpPToJpegIfNeeded, fileImgType: " + fileImgType
                + ", filePath: " + filePath + ", url: " + posId);
        if (TextUtils.isEmpty(filePath)) {
            return true;
        }
        boolean isSupportSharpPToJPEG = SplashHighSpeedFileUtils.useSharpPToJpeg();
        SLog.i(TAG, "convertSharpPToJpegIfNeeded, isSupportSharpPToJPEG: " + isSupportSharpPToJPEG);
        // sharpp格式图片
        if (isSupportSharpPToJPEG && fileImgType == 1) {
            boolean isSharpPToJpegFileExist = TadImageManager.getInstance().isImageCached(posId, 2);
            SLog.i(TAG, "convertSharpPToJpegIfNeeded, isSharpPToJpegFileExist: " + isSharpPToJpegFileExist);
            if (!isSharpPToJpegFileExist) {
                boolean isSharpPFileExist = AdCoreUtils.isFileExist(filePath);
                if (!isSharpPFileExist) {
                    return false;
                }
                Bitmap bitmap = null;
                try {
                    bitmap = SharpPHelper.decodeSharpPtoBitmap(filePath, AdCoreUtils.sWidth, AdCoreUtils.sHeight);
                } catch (Throwable tr) {
                    SLog.e(TAG, "decode sharpP to bitmap error.", tr);
                    EventCenter.getInstance().fireSharpPDecodeError(2);
                }
                if (!convertSharpPToJpeg(bitmap, posId)) {
                    EventCenter.getInstance().fireSharpPConvertJpegError(adOrder);
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean convertSharpPToJpeg(Bitmap sharpPBitmap, String url) {
        SLog.i(TAG, "convertSharpPToJpeg, bitmap: " + sharpPBitmap + ", url: " + url);
        if (sharpPBitmap == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // The JPEG is first written beside its final path with a .tmp suffix, so a target of
        // img.jpg is written as img.jpg.tmp and a partly written file never sits at the cached
        // path.
        final String sharePJpegFile = TadImageManager.getInstance().getImagePath(url, 2);
        String tmpJpegFile = sharePJpegFile + ".tmp";
        boolean bitmapToFileRet = AdCoreUtils.bitmapToFile(sharpPBitmap, tmpJpegFile, SplashConfig.getInstance().getSharpPToJPEGQuality());
        SLog.i(TAG, "convertSharpPToJpeg, bitmapToFile ret: " + bitmapToFileRet);
        if (bitmapToFileRet) {
            File tmpJPEG = new File(tmpJpegFile);
            BitmapFactory.Options options = TadImageManager.getInstance().getBitmapOptions(tmpJPEG);
            int height = options.outHeight;
            int width = options.outWidth;
            SLog.i(TAG, "convertSharpPToJpeg, tmpJPEG height: " + height + ", width: " + width);
            // The rename happens only when the written file reports a positive height and width,
            // so a file that cannot be read as an image is not moved to the cached path.
            if (height > 0 && width > 0 && tmpJPEG.renameTo(new File(sharePJpegFile))) {
                File sharpPJPEGFile = new File(sharePJpegFile);
                // The database key is the MD5 of the final path string, while the stored value is
                // the MD5 of the file's contents. The method returns the database write's result,
                // so it can return false even after the rename succeeded.
                String urlHash = AdCoreUtils.toMd5(sharePJpegFile);
                String md5 = EncryptUtil.toMd5(sharpPJPEGFile);
                boolean setSharpPjpegMd5Ret = SharpPMd5Helper.getInstance().updateOrInsert(urlHash, md5);
                SLog.i(TAG, "convertSharpPToJpeg, shared bitmapToFile updateOrInsertRet: " + setSharpPjpegMd5Ret);
                return setSharpPjpegMd5Ret;
            }
            SLog.i(TAG, "convertSharpPToJpeg, rename error.");
        }
        return false;
    }
}
