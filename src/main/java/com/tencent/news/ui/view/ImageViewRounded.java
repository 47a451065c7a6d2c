/*
 * Draws a BitmapDrawable clipped to the ellipse inscribed in the view, which is a circle when the
 * view is square; other drawable types are drawn by ImageView unchanged. Each onDraw scales the
 * bitmap to the measured size if needed and passes it to getRoundedCornerBitmap, which masks it
 * onto a new transparent bitmap.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 圆形图片
 */
public class ImageViewRounded extends ImageView {

    public ImageViewRounded(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31704, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public ImageViewRounded(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31704, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public ImageViewRounded(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31704, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs, defStyleAttr);
        }
    }


    /**
     * Returns a new ARGB_8888 bitmap of the same size that keeps only the pixels inside the
     * inscribed ellipse; the corners are transparent and the input bitmap is not changed.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31704, (short) 4);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 4, bitmap);
        }

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        int color = 0xff424242;
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        // Radii of half the width and half the height turn the round rect into an ellipse, e.g.
        // 100x60 gives radii 50 and 30; integer division drops odd halves, so a width of 101 gives
        // 50.
        float roundPx = bitmap.getWidth() / 2;
        float roundPy = bitmap.getHeight() / 2;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPy, paint);
        // With SRC_IN, the next draw keeps the source bitmap only where the mask is opaque, so
        // only the mask's alpha matters, not its gray color.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31704, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, canvas);
            return;
        }
        // Drawables that are not a BitmapDrawable are drawn the normal way, without rounding.
        if (getDrawable() != null && !(getDrawable() instanceof BitmapDrawable)) {
            super.onDraw(canvas);
            return;
        }
        // This cast is reached only for null or a BitmapDrawable, so it cannot fail; the null case
        // is handled next.
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        if (drawable == null) {
            return;
        }
        // Nothing is drawn until layout gives a non-zero size, which also keeps createScaledBitmap
        // from getting a zero dimension.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap src = drawable.getBitmap();
        int nWidthNew = getMeasuredWidth();
        int nHeightNew = getMeasuredHeight();
        // The bitmap is stretched to the exact measured size and drawn at the top-left, so aspect
        // ratio, scaleType and padding are not applied.
        if (nWidthNew != src.getWidth() || nHeightNew != src.getHeight()) {
            src = Bitmap.createScaledBitmap(src, nWidthNew, nHeightNew, true);
        }
        canvas.drawBitmap(getRoundedCornerBitmap(src), 0, 0, null);
    }

}
