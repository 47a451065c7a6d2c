/*
 * Draws its image with rounded corners. onDraw takes the bitmap of a BitmapDrawable, has
 * getRoundBitmap mask it to a rounded rectangle of radius round, and stretches the result over the
 * whole view. Both steps share the single paint field, so onDraw resets it between them.
 */
package com.tencent.ads.v2.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class RoundedImageView extends ImageView {
    /**
     * Corner radius in pixels used by getRoundBitmap; it is 5 from the one-argument constructor
     * unless the two-argument constructor overwrites it.
     */
    private int round;
    private Paint paint;

    public RoundedImageView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22499, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        round = 5;
        paint = new Paint();
    }

    public RoundedImageView(Context context, int round) {
        // Delegating first creates paint and sets the default radius, which the assignment below
        // then replaces.
        this(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22499, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, round);
            return;
        }
        this.round = round;
    }

    private Bitmap getRoundBitmap(Bitmap bitmap, int radius) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22499, (short) 4);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 4, this, bitmap, radius);
        }
        // Builds a new ARGB_8888 bitmap of the same size on every call, so every onDraw allocates
        // one; a radius of 0 yields a plain rectangular copy.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // The transparent fill, followed by the opaque anti-aliased rounded rectangle, forms the
        // mask; SRC_IN then keeps source pixels only where the mask was drawn, which leaves the
        // corners transparent.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, (float) radius, (float) radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22499, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, canvas);
            return;
        }
        // Only a BitmapDrawable is rounded here; any other drawable type is drawn by the superclass.
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) drawable).getBitmap();
            b = getRoundBitmap(b, this.round);
            Rect src = new Rect(0, 0, b.getWidth(), b.getHeight());
            // The destination is the view's full width and height, so the bitmap is stretched to
            // fill it; scaleType and padding are not applied on this path.
            Rect dst = new Rect(0, 0, this.getWidth(), this.getHeight());
            // Clears the SRC_IN xfermode left by getRoundBitmap so this draw composites normally,
            // and so the next mask rectangle is drawn without it.
            paint.reset();
            canvas.drawBitmap(b, src, dst, paint);
        } else {
            super.onDraw(canvas);
        }
    }
}
