/*
 * Decides once, when the class loads, whether the device has little memory, using a per-app heap
 * limit below 64 MB. It also declares image content types with numeric codes, and it chooses
 * between a circle mask and a rounded-corner mask for a bitmap based on the request's corner
 * radius.
 */
package com.tencent.news.job.image.decode;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.news.job.image.config.ImageOptions;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.AndroidVersions;
import com.tencent.news.utils.platform.DeviceType;

/**
 * 图片解码辅助(处理圆形、圆角等)
 */
public class ImageDecoder {

    public static boolean isLowMemoryDevice;

    static {
        ActivityManager am = ((ActivityManager) AppUtil.getGlobalApplication().getSystemService(Context.ACTIVITY_SERVICE));
        // getMemoryClass reports megabytes, so a heap limit of 48 sets the flag and 64 does not;
        // the value stays fixed for the life of the process.
        isLowMemoryDevice = am.getMemoryClass() < 64;
        AndroidVersions.isHoneycombOrLater();
        DeviceType.isLargeMemory();
    }

    /*
     * Image content type
     */
    public enum ImageContentType {
        ImageContentTypeUnknown(0),
        ImageContentTypeJPG(1),
        ImageContentTypePNG(2),
        ImageContentTypeGIF(3),
        ImageContentTypeTIFF(4),
        ImageContentTypeWEBP(5);

        public final int nativeInt;

        ImageContentType(int nativeInt) {
            this.nativeInt = nativeInt;
        }
    }

    public static Bitmap applyCornerMask(ImageOptions option, Bitmap result) {
        // -1, which is the ImageOptions default, crops to a circle; any other value, including 0,
        // is passed on as the corner radius. Both helpers return null for a null bitmap or on
        // failure.
        return option.cornerRadius == -1 ?
                ImageBitmapUtils.makeCircleBitmap(result) : ImageBitmapUtils.makeRoundedBitmap(result, option.cornerRadius);
    }
}
