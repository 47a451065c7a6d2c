/*
 * Draws an AnimatedGifDrawable's current frame inline in text as a DynamicDrawableSpan. Width
 * comes from the frame's bounds, and vertical placement depends on the line geometry passed to
 * draw. The span schedules nothing itself: the frame changes only when advanceFrame is called and
 * the text is then drawn again.
 */
package com.tencent.news.ui.emojiinput.gif;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

public class GifSpan extends DynamicDrawableSpan {
    public AnimatedGifDrawable gifDrawable;

    /**
     * Returns the GIF's current frame, so which image is drawn depends on the last advanceFrame.
     */
    @Override
    public Drawable getDrawable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31582, (short) 3);
        return redirector != null ? (Drawable) redirector.redirect((short) 3, this) : this.gifDrawable.getDrawable();
    }

    public GifSpan(AnimatedGifDrawable animatedGifDrawable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31582, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, animatedGifDrawable);
        } else {
            this.gifDrawable = animatedGifDrawable;
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31582, (short) 4);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 4, this, paint, charSequence, Integer.valueOf(i), Integer.valueOf(i2), fontMetricsInt)).intValue();
        }
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return this.gifDrawable.getFrameSize();
        }
        return drawable.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31582, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, canvas, charSequence, Integer.valueOf(i), Integer.valueOf(i2), Float.valueOf(f), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5), paint);
            return;
        }
        Drawable drawable = getDrawable();
        // only draw when the span ends with the closing bracket of the emoji tag
        if (drawable != null && ']' == StringUtil.charAtSafe(charSequence, i2 - 1)) {
            canvas.save();
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // draw gets (top, y, bottom), so this tests whether the baseline equals the line
            // bottom. If so, the image sits on the bottom, raised by the descent for
            // ALIGN_BASELINE (1). Otherwise it is centred on the glyph box: y=50, ascent=-40,
            // descent=10 gives centre (100+10-40)/2=35, and with a bottom bound of 30 the top is
            // 20.
            int i6 = i4 == i5 ? (i5 - drawable.getBounds().bottom) - (this.mVerticalAlignment == 1 ? paint.getFontMetricsInt().descent : 0) : ((((i4 + i4) + fontMetricsInt.descent) + fontMetricsInt.ascent) / 2) - (drawable.getBounds().bottom / 2);
            canvas.translate(f, (float) i6);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Moves the shared drawable to its next frame; the text still has to be redrawn for the change
     * to show.
     */
    public void advanceFrame() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31582, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            this.gifDrawable.nextFrame();
        }
    }
}
