package com.tencent.news.utils.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.news.job.image.utils.ImageBitmapUtils;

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
}
