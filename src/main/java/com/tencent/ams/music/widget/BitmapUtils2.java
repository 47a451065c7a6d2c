package com.tencent.ams.music.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.util.Base64;
import android.util.Log;

/**
 * Image helpers of the shake-to-scroll widget: its icons given as base64 PNG data, rounded
 * background shapes and dp sizes.
 */
public class BitmapUtils2 {

    private static final String TAG = "BitmapUtils2";

    public static Bitmap decodeBase64(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Throwable t) {
            Log.e(TAG, "decodeBase64 error", t);
            return null;
        }
    }

    /** A rounded rectangle filled with a gradient from startColor to endColor, with a stroke. */
    public static GradientDrawable createRoundRectDrawable(int startColor, int endColor, int strokeWidth,
            float radius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{startColor, endColor});
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, endColor);
        }
        return drawable;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
