/*
 * Draws a bitmap drawable masked to a circle and stretched over the whole view, while other
 * drawables fall back to normal ImageView drawing. A single Paint is shared between the mask pass
 * and the final draw, so it is reset in between.
 */
package com.tencent.ads.v2.normalad.barrage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

    private Paint paint;

    public CircleImageView(Context context) {
        this(context,null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
    }

    /**
     * Builds a new ARGB bitmap of the source's size: an opaque circle is drawn first, then the
     * source is drawn with SRC_IN so only pixels under the circle keep their color.
     */
    private Bitmap getCircleBitmap(Bitmap bm, int pix) {
        Bitmap output = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Rect rect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
        paint.setAntiAlias(true);

        // A fully transparent background leaves everything outside the circle at alpha 0.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // The circle's diameter is the shorter side, so a tall bitmap is cropped to a circle at the
        // top and a wide bitmap to a circle in the horizontal center.
        int radius = Math.min(bm.getWidth(), bm.getHeight()) / 2;
        canvas.drawCircle(bm.getWidth() / 2, radius, radius, paint);
        // SRC_IN keeps source pixels only where the circle was drawn; for a 100x60 bitmap that is
        // a radius-30 circle centered at (50,30).
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bm, rect, rect, paint);

        return output;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Only a BitmapDrawable is masked; any other drawable type is drawn normally.
            if (!(drawable instanceof BitmapDrawable)) {
                super.onDraw(canvas);
                return;
            }
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap == null) {
                super.onDraw(canvas);
                return;
            }

            // The mask is rebuilt from the current bitmap on every draw.
            bitmap = getCircleBitmap(bitmap, 14);

            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // The destination is the full view, so the masked bitmap is stretched to the view's
            // size whatever the scale type.
            Rect dst = new Rect(0, 0, getWidth(), getHeight());
            // Clears the SRC_IN transfer mode left by the mask pass, so the final draw is a plain
            // copy.
            paint.reset();
            canvas.drawBitmap(bitmap, src, dst, paint);
        } else {
            super.onDraw(canvas);
        }
    }
}
