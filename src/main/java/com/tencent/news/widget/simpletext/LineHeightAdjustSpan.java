/*
 * Forces each line the span covers to a fixed height by scaling the font's ascent and descent by
 * the same factor, so their ratio is kept and the baseline stays at the same relative spot.
 */
package com.tencent.news.widget.simpletext;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LineHeightAdjustSpan implements LineHeightSpan {
    public int lineHeight;

    public LineHeightAdjustSpan(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31909, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, i);
            return;
        }
        this.lineHeight = i;
    }

    @Override
    public void chooseHeight(
            CharSequence charSequence, int i, int i2, int i3, int i4,
            Paint.FontMetricsInt fontMetricsInt
    ) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31909, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, charSequence, Integer.valueOf(i), Integer.valueOf(i2),
                    Integer.valueOf(i3), Integer.valueOf(i4), fontMetricsInt);
            return;
        }
        int i5 = fontMetricsInt.descent - fontMetricsInt.ascent;
        // A zero or negative text height leaves the metrics as they are and avoids dividing by
        // zero.
        if (i5 <= 0) {
            return;
        }
        // Example: ascent -20 and descent 5 (height 25) with lineHeight 50 scale by 2, so descent
        // becomes round(5 * 2) = 10 and ascent 10 - 50 = -40, and descent - ascent is exactly 50.
        int round = Math.round(((float) fontMetricsInt.descent) * ((((float) this.lineHeight) * 1.0f) / ((float) i5)));
        fontMetricsInt.ascent = round - this.lineHeight;
        fontMetricsInt.descent = round;
    }
}
