/*
 * Reserves a fixed leading margin and draws a number in it on the span's first line: 0 to 9 get a
 * leading zero, larger numbers print as they are, and negative numbers fall back to the text
 * field. Drawing borrows the layout's Paint, sets the span color when enabled, passes the paint to
 * FontRenderApplyKt.applyPaint, and then restores the earlier color and typeface.
 */
package com.tencent.news.widget.simpletext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.font.api.service.FontRenderApplyKt;

/**
 * 在段落首行的前导边距中绘制序号（小于10时补0）
 */
public class NumberLeadingMarginSpan implements LeadingMarginSpan {
    /**
     * Drawn instead of the number when number is negative; the constructor leaves it unset, so it
     * must be assigned for such spans.
     */
    public String text;
    /**
     * Holds the paint's color only while drawLeadingMargin runs, and is 0 otherwise.
     */
    public int savedColor;
    public int number;
    public int color;
    public int margin;
    public boolean colorEnabled;

    public NumberLeadingMarginSpan(int i, int i2, int i3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31910, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4,
                    new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)});
            return;
        }
        this.number = i;
        this.color = i2;
        this.margin = i3;
        this.colorEnabled = true;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int leftMargin, int dir, int top,
                                  int baseline, int bottom, CharSequence text, int start, int end,
                                  boolean first, Layout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31910, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, canvas, paint, Integer.valueOf(leftMargin), Integer.valueOf(dir),
                    Integer.valueOf(top), Integer.valueOf(baseline), Integer.valueOf(bottom), text,
                    Integer.valueOf(start), Integer.valueOf(end), Boolean.valueOf(first), layout);
            return;
        }
        // Layout calls this for each line the span covers, and only the line starting at the
        // span's start draws.
        if (((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        Typeface typeface = paint.getTypeface();
        this.savedColor = paint.getColor();
        if (this.colorEnabled) {
            paint.setColor(this.color);
        }
        String str = "";
        // Example: 7 gives "07", 12 gives "12", and -1 uses text.
        if (this.number >= 0 && this.number < 10) {
            str = str + "0" + this.number;
        } else if (this.number >= 10) {
            str = str + this.number;
        } else {
            str = this.text;
        }
        FontRenderApplyKt.applyPaint(paint);
        float f = (float) leftMargin;
        canvas.drawText(str, 0, str.length(), f, (float) baseline, paint);
        // Restoring the color and typeface keeps the shared paint unchanged for the text drawn
        // after the margin.
        paint.setColor(this.savedColor);
        this.savedColor = 0;
        paint.setTypeface(typeface);
    }

    @Override
    public int getLeadingMargin(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31910, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, z);
        }
        // The boolean is ignored, so every line of the paragraph gets the same indent.
        return this.margin;
    }
}
