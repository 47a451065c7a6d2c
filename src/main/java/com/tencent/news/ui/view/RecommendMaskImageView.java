/*
 * Draws an image with a colored layer over the whole view, out of which a rounded rectangle is cut
 * by an XOR blend so that region stands apart. The rectangle is set through the four coordinate
 * setters. onDraw lets ImageView draw the image, builds a blank bitmap of the view's size and
 * passes it to drawHighlight, which returns the overlay bitmap that is drawn on top at the origin.
 * The coordinates are view pixels and are read on every draw; the setters do not invalidate, so
 * changes appear on the next redraw. Each constructor and method first asks PatchRedirectCenter
 * for a redirector and delegates to it when one exists.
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
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class RecommendMaskImageView extends ImageView {
    /**
     * Edges of the rounded cut-out in view pixels, in the left, top, right, bottom order Rect
     * expects; all start at 0, which gives an empty rectangle.
     */
    private int bottomY;
    private int leftX;
    private int rightX;
    private int topY;

    /**
     * Only the size of the given bitmap is used: the overlay is a new ARGB_8888 bitmap of that
     * size, cleared to fully transparent before anything is drawn.
     */
    private Bitmap drawHighlight(Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31730, (short) 13);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 13, this, bitmap);
        }
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(this.leftX, this.topY, this.rightX, this.bottomY);
        RectF rectF = new RectF(rect);
        Paint paint2 = new Paint();
        Rect rect2 = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        new RectF(rect2);
        paint.setAntiAlias(true);
        paint2.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        paint2.setColor(-1610612736);
        // The fill covers the whole bitmap first, so the XOR draw below has a destination to
        // combine with.
        canvas.drawRect(rect2, paint2);
        // XOR keeps source and destination each only where the other is absent, so the rounded
        // rectangle, with corner radius 10, cuts into the fill instead of painting over it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        canvas.drawRoundRect(rectF, 10.0f, 10.0f, paint);
        return createBitmap;
    }

    public int getBottomY() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31730, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return this.bottomY;
    }

    public int getLeftX() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31730, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return this.leftX;
    }

    public int getRightX() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31730, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, this);
        }
        return this.rightX;
    }

    public int getTopY() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31730, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return this.topY;
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31730, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, canvas);
            return;
        }
        super.onDraw(canvas);
        // Bitmap.createBitmap rejects a zero width or height, so nothing is overlaid until layout
        // gives the view a size.
        if (getWidth() != 0 && getHeight() != 0) {
            Bitmap bitmap;
            // This blank bitmap only carries the size for drawHighlight; it is rescaled when the
            // measured size differs from the current width and height.
            Bitmap createBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            if (measuredWidth != createBitmap.getWidth() || measuredHeight != createBitmap.getHeight()) {
                bitmap = Bitmap.createScaledBitmap(createBitmap, measuredWidth, measuredHeight, true);
            } else {
                bitmap = createBitmap;
            }
            // The overlay is drawn after super.onDraw, so it lies on top of the image.
            canvas.drawBitmap(drawHighlight(bitmap), 0.0f, 0.0f, (Paint) null);
        }
    }

    /**
     * Stores the bottom edge only; no redraw is requested, so the change shows on the next draw.
     */
    public void setBottomY(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31730, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, i);
            return;
        }
        this.bottomY = i;
    }

    public void setLeftX(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31730, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, i);
            return;
        }
        this.leftX = i;
    }

    public void setRightX(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31730, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, i);
            return;
        }
        this.rightX = i;
    }

    public void setTopY(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31730, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, i);
            return;
        }
        this.topY = i;
    }

    public RecommendMaskImageView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31730, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, context);
        }
    }

    public RecommendMaskImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31730, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, context, attributeSet);
        }
    }

    public RecommendMaskImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31730, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
