// Stand-in for Facebook's TextLayoutBuilder (outside code, not served): builds a text Layout (a StaticLayout) from the settings given, caching the last one while they stay the same.
package com.facebook.fbui.textlayoutbuilder;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextLayoutBuilder {

    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    private CharSequence text;

    private int width;

    private float spacingExtra;

    private boolean shouldCacheLayout;

    private boolean shouldWarmText;

    private GlyphWarmer glyphWarmer;

    private Layout savedLayout;

    public TextLayoutBuilder setText(CharSequence text) {
        if (text != this.text && (text == null || !text.equals(this.text))) {
            this.text = text;
            savedLayout = null;
        }
        return this;
    }

    public TextLayoutBuilder setWidth(int width) {
        if (this.width != width) {
            this.width = width;
            savedLayout = null;
        }
        return this;
    }

    public TextLayoutBuilder setTextSize(int size) {
        if (paint.getTextSize() != size) {
            paint.setTextSize(size);
            savedLayout = null;
        }
        return this;
    }

    public float getTextSize() {
        return paint.getTextSize();
    }

    public TextLayoutBuilder setTextColor(int color) {
        if (paint.getColor() != color) {
            paint.setColor(color);
            savedLayout = null;
        }
        return this;
    }

    public TextLayoutBuilder setTypeface(Typeface typeface) {
        if (paint.getTypeface() != typeface) {
            paint.setTypeface(typeface);
            savedLayout = null;
        }
        return this;
    }

    public TextLayoutBuilder setTextSpacingExtra(float spacingExtra) {
        if (this.spacingExtra != spacingExtra) {
            this.spacingExtra = spacingExtra;
            savedLayout = null;
        }
        return this;
    }

    public TextLayoutBuilder setShouldCacheLayout(boolean shouldCacheLayout) {
        this.shouldCacheLayout = shouldCacheLayout;
        return this;
    }

    public TextLayoutBuilder setShouldWarmText(boolean shouldWarmText) {
        this.shouldWarmText = shouldWarmText;
        return this;
    }

    public TextLayoutBuilder setGlyphWarmer(GlyphWarmer glyphWarmer) {
        this.glyphWarmer = glyphWarmer;
        return this;
    }

    /** The layout of the text at the width set; null when there is no text. */
    public Layout build() {
        if (shouldCacheLayout && savedLayout != null) {
            return savedLayout;
        }
        if (text == null) {
            return null;
        }
        int layoutWidth = Math.max(0, width);
        Layout layout = StaticLayout.Builder.obtain(text, 0, text.length(), new TextPaint(paint), layoutWidth)
                .setLineSpacing(spacingExtra, 1f)
                .setIncludePad(true)
                .build();
        if (shouldCacheLayout) {
            savedLayout = layout;
        }
        if (shouldWarmText && glyphWarmer != null) {
            glyphWarmer.warmLayout(layout);
        }
        return layout;
    }
}
