package com.tencent.ams.fusion.widget.slopeslide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.tencent.ams.fusion.widget.utils.Logger;

/**
 * The slope slide widget's built-in pictures. The widget's own picture data is not in this tree,
 * so the card under the sweep is a plain placeholder: one solid rounded card, translucent white,
 * at the size asked for.
 */
public final class SlopeSlideBitmaps {
    private static final String TAG = "SlopeSlideBitmaps";

    private SlopeSlideBitmaps() {
    }

    /** The card picture under the sweep (the second slide image), width x height px; null for a size of 0. */
    public static Bitmap decodeSlideImageSecond(int width, int height) {
        if (width <= 0 || height <= 0) {
            Logger.e(TAG, "decodeSlideImageSecond, bad size " + width + "x" + height);
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float radius = Math.min(width, height) / 8f;
        RectF rect = new RectF(0, 0, width, height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x33FFFFFF);
        canvas.drawRoundRect(rect, radius, radius, paint);
        return bitmap;
    }
}
