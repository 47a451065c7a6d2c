/*
 * A replacement span that draws its text in a day or night color chosen at draw time, shifted
 * right by a padding that getSize also reserves. The colors are picked on every draw, so a theme
 * switch shows on the next redraw without building a new span.
 */
package com.tencent.news.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.skin.SkinHelper;

/**
 * Draws text with a color depending on night mode, shifted by a left padding.
 */
public class SkinColorSpan extends ReplacementSpan {
    /**
     * Public and read on each call, so a change applies on the next measure and draw.
     */
    public int padding;
    public int darkColor;
    public int lightColor;

    public SkinColorSpan(int padding, @ColorInt int darkColor, @ColorInt int lightColor) {
        this.padding = padding;
        this.darkColor = darkColor;
        this.lightColor = lightColor;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The night-mode check happens here rather than in the constructor, so one span follows
        // theme changes.
        paint.setColor(SkinHelper.isNightMode() ? this.darkColor : this.lightColor);
        canvas.drawText(charSequence, start, end, x + this.padding, y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {
        // Adds the padding to the measured width so layout reserves room for the shift; a width of
        // 40.7 with padding 6 gives 40 + 6 = 46.
        return ((int) paint.measureText(charSequence, start, end)) + this.padding;
    }
}
