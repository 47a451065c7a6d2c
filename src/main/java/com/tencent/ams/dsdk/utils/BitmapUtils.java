package com.tencent.ams.dsdk.utils;

import android.graphics.Bitmap;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

/**
 * Bitmap helpers of the dynamic ad SDK.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * A blurred copy of the bitmap: the fusion widgets' box blur at the radius (in pixels, rounded).
     * The bitmap itself is returned when it is null or the radius is below 1.
     */
    public static Bitmap blur(Bitmap bitmap, float radius) {
        return ViewUtils.blurBitmap(bitmap, Math.round(radius));
    }
}
