/*
 * An image span that draws its drawable shifted right by leftMargin and then paints its own text
 * over it, using its own text size and color. getSize widens the parent span's width by both
 * margins so layout reserves room for them, and draw reads the drawable's bounds to place the text
 * inside the image. All fields are public, so callers may also change text, size, color, padding
 * and leftMargin directly between draws.
 */
package com.tencent.news.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class TextDrawableSpan extends OffsetImageSpan {
    public CharSequence text;
    public int textSize;
    public int textColor;
    public int drawablePadding;
    public int leftMargin;
    public int rightMargin;
    public boolean centerVertically;

    public TextDrawableSpan(Drawable b, CharSequence text, int textSize, int textColor, int drawablePadding) {
        super(b, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31753, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, b, text, Integer.valueOf(textSize), Integer.valueOf(textColor),
                    Integer.valueOf(drawablePadding));
            return;
        }
        // Both zero assignments are overwritten by the parameters below; centerVertically starts
        // true, and leftMargin and rightMargin start at 0.
        this.textSize = 0;
        this.drawablePadding = 0;
        this.centerVertically = true;
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.drawablePadding = drawablePadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text2, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31753, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, canvas, text2, Integer.valueOf(start), Integer.valueOf(end),
                    Float.valueOf(x), Integer.valueOf(top), Integer.valueOf(y), Integer.valueOf(bottom), paint);
            return;
        }
        int i = 0;
        if (this.text == null) {
            // A null text is replaced in the field itself, so later draws and measurements see an
            // empty string too.
            this.text = "";
        }
        float x2 = x + this.leftMargin;
        float oldTextSize = paint.getTextSize();
        Rect drawableBounds = null;
        // Any exception from getDrawable or getBounds is swallowed and leaves drawableBounds null;
        // the text is then drawn at x2 with baseline 0.
        try {
            Drawable drawable = getDrawable();
            if (drawable != null) {
                drawableBounds = drawable.getBounds();
            }
        } catch (Exception e) {}
        // The parent span draws at x2, so leftMargin shifts the image as well as the text.
        super.draw(canvas, text2, start, end, x2, top, y, bottom, paint);
        paint.setColor(this.textColor);
        paint.setTextSize((float) this.textSize);
        int textLeft = 0;
        if (drawableBounds != null) {
            int textWidth = Math.round(paint.measureText(this.text.toString()));
            // Example: bounds width 100, text width 40 and padding 10 give (100-40-10)/2 = 25, so
            // textLeft is 35 and the text runs from 35 to 75 past x2. When text plus padding is
            // wider than the drawable, the offset clamps to 0.
            int textOffset = (((drawableBounds.right - drawableBounds.left) - textWidth) - this.drawablePadding) / 2;
            if (textOffset < 0) {
                textOffset = 0;
            }
            textLeft = textOffset + this.drawablePadding;
            int textTop = 0;
            if (this.centerVertically) {
                // Example: bounds height 40 and textSize 24 give textTop 8, so the baseline is
                // y-8. With centerVertically false, or a drawable shorter than textSize, the
                // baseline is y itself.
                textTop = ((drawableBounds.bottom - drawableBounds.top) - this.textSize) / 2;
            }
            paint.getFontMetricsInt();
            if (textTop < 0) {
                textTop = 0;
            }
            i = y - textTop;
        }
        canvas.drawText(this.text.toString(), ((float) textLeft) + x2, (float) i, paint);
        // Restores the size so text measured on the shared Paint after this span uses the caller's
        // size again.
        paint.setTextSize(oldTextSize);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text2, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31753, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, paint, text2, Integer.valueOf(start),
                    Integer.valueOf(end), fm);
        }
        // Example: a parent width of 100 with leftMargin 6 and rightMargin 4 reports 110; the
        // margins add only width and leave fm as the parent set it.
        return (this.leftMargin + super.getSize(paint, text2, start, end, fm)) + this.rightMargin;
    }

    public void setCenterVertically(boolean centerVertically) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31753, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, centerVertically);
            return;
        }
        this.centerVertically = centerVertically;
    }

    public void setRightMargin(int rightMargin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31753, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, rightMargin);
            return;
        }
        // Read by getSize, so the new margin counts once the span is measured again; leftMargin
        // has no setter and is changed through its public field.
        this.rightMargin = rightMargin;
    }
}
