/*
 * An image span that draws its drawable shifted right by a stored pixel offset and placed
 * vertically against the text line. The two constructors that take no offset leave it at 0. draw
 * translates the canvas by the offset and a computed y, draws the image, then restores the canvas.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class OffsetImageSpan extends ImageSpan {
    /**
     * Pixels added to x when drawing; 0 means no horizontal shift.
     */
    public int horizontalOffset;

    public OffsetImageSpan(Drawable drawable) {
        super(drawable);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31703, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, drawable);
        }
    }

    /**
     * Builds the span from a drawable and stores the rightward offset in horizontalOffset.
     */
    public OffsetImageSpan(Drawable drawable, int horizontalOffset) {
        super(drawable);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31703, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, drawable, horizontalOffset);
            return;
        }
        this.horizontalOffset = horizontalOffset;
    }

    public OffsetImageSpan(Context mContext, int resourceId) {
        super(mContext, resourceId);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31703, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, mContext, resourceId);
        }
    }

    /**
     * 使用资源id和偏移构造ImageSpan
     *
     * @param horizontalOffset 向右的偏移
     */
    public OffsetImageSpan(Context mContext, int resourceId, int horizontalOffset) {
        super(mContext, resourceId);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31703, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, mContext, Integer.valueOf(resourceId), Integer.valueOf(horizontalOffset)});
            return;
        }
        this.horizontalOffset = horizontalOffset;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31703, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, canvas, text, Integer.valueOf(start), Integer.valueOf(end),
                    Float.valueOf(x), Integer.valueOf(top), Integer.valueOf(y), Integer.valueOf(bottom), paint);
            return;
        }
        float f;
        Drawable d = getDrawable();
        // Without a drawable, the base ImageSpan drawing is used and the offset is ignored.
        if (d == null) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        // This save is matched by a restore on both the normal path and the failure path, so the
        // translation never carries into later drawing.
        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // When y equals bottom, the image's bottom is aligned with the line bottom. For example, a
        // bottom of 100 and a drawable bounds bottom of 40 give 60. With vertical alignment 1 the
        // descent is also subtracted, so a descent of 8 gives 52.
        if (y == bottom) {
            f = ((float) bottom) - ((float) d.getBounds().bottom);
            if (this.mVerticalAlignment == 1) {
                f -= (float) paint.getFontMetricsInt().descent;
            }
        } else {
            // 与文字垂直居中
            f = (float) ((fmPaint.descent + y + y + fmPaint.ascent) / 2 - d.getBounds().bottom / 2);
        }
        // The centered case uses integer arithmetic. For example, y 80, ascent -30, descent 8 and
        // a drawable bottom of 40 give 138/2 - 40/2 = 49.
        int transY = (int) f;
        if (this.horizontalOffset != 0) {
            canvas.translate(((float) this.horizontalOffset) + x, (float) transY);
        } else {
            canvas.translate(x, (float) transY);
        }
        // If drawing throws, the canvas is restored first and the base span draws instead, without
        // the offset.
        try {
            d.draw(canvas);
        } catch (Exception e) {
            canvas.restore();
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        canvas.restore();
    }
}
