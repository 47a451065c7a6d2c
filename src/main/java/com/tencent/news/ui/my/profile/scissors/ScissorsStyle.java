/*
 * Holds drawing settings: padding, border width and colour, shadow size, fill colour, a maximum
 * count and flags. The constructor sets their defaults. fromAttributes starts from those defaults
 * and, when an AttributeSet is given, overwrites each value from the ComponentAttrs.ScissorsStyle
 * styled attributes through the setters, so setter clamping also applies to XML values. Getters
 * return fields as stored. Setters store values directly except that padding, border width and
 * shadow size are clamped. Every method first asks PatchRedirectCenter for a redirector and
 * delegates when one exists.
 */
package com.tencent.news.ui.my.profile.scissors;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.component.ComponentAttrs;

/**
 * scissors style attributes
 *
 */
public class ScissorsStyle {

    /**
     * setPaddingStart keeps this at 0 or above, but the public field can also be written directly
     * without that check.
     */
    public float paddingStart;
    /**
     * setBorderWidth replaces 0 or negative values with 10.
     */
    public float borderWidth;
    /**
     * setShadowSize raises negative values to 0.
     */
    public float shadowSize;
    public int maxCount;
    public int borderColor;
    public int fillColor;
    public int flags;

    /**
     * With a redirector present these assignments are skipped and every field stays 0.
     */
    public ScissorsStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27772, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        paddingStart = 0f;
        borderWidth = 10f;
        shadowSize = 0f;
        maxCount = 0;
        borderColor = 0xDD000000;
        fillColor = 0xFFFFFFFF;
        flags = 0;
    }

    /**
     * Builds a style from the view's XML attributes, falling back to the constructor's defaults.
     * Each read value goes through its setter, so an XML borderWidth of 0 ends up as 10, while a
     * missing borderWidth uses the 10f fallback.
     */
    public static ScissorsStyle fromAttributes(Context context, AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27772, (short) 16);
        if (redirector != null) {
            return (ScissorsStyle) redirector.redirect((short) 16, context, attrs);
        }
        ScissorsStyle scissorsStyle = new ScissorsStyle();
        // No AttributeSet means nothing to read, so the defaults are returned unchanged and no
        // TypedArray is obtained.
        if (attrs == null) return scissorsStyle;

        TypedArray a = context.obtainStyledAttributes(attrs, ComponentAttrs.ScissorsStyle);
        scissorsStyle.setPaddingStart(a.getFloat(ComponentAttrs.ScissorsStyle_paddingStart, 0));
        scissorsStyle.setBorderWidth(a.getFloat(ComponentAttrs.ScissorsStyle_borderWidth, 10f));
        scissorsStyle.setShadowSize(a.getFloat(ComponentAttrs.ScissorsStyle_shadowSize, 0f));
        scissorsStyle.setBorderColor(a.getColor(ComponentAttrs.ScissorsStyle_borderColor, 0xDD000000));
        scissorsStyle.setFillColor(a.getColor(ComponentAttrs.ScissorsStyle_fillColor, 0xFFFFFFFF));
        // Read with getDimensionPixelSize, so a dimension value arrives as whole pixels; the
        // fallback is 0.
        scissorsStyle.setMaxCount(a.getDimensionPixelSize(ComponentAttrs.ScissorsStyle_maxCount, 0));
        scissorsStyle.setFlags(a.getInt(ComponentAttrs.ScissorsStyle_flags, 0));
        // Recycled only after every read; the TypedArray must not be used afterwards.
        a.recycle();

        return scissorsStyle;
    }

    public float getBorderWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27772, (short) 10);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 10, this);
        }
        return this.borderWidth;
    }
    public float getShadowSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27772, (short) 12);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 12, this);
        }
        return shadowSize;
    }
    public int getFillColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27772, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return fillColor;
    }
    public int getBorderColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27772, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return borderColor;
    }
    public int getMaxCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27772, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return maxCount;
    }
    public float getPaddingStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27772, (short) 8);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 8, this);
        }
        return paddingStart;
    }

    // setter
    public void setBorderWidth(float borderWidth) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27772, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, Float.valueOf(borderWidth)});
            return;
        }
        // e.g. -3 or 0 becomes 10 and 4.5 stays 4.5; NaN fails the <= test and is stored as is.
        this.borderWidth = borderWidth <= 0 ? 10f : borderWidth;
    }
    public void setShadowSize(float shadowSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27772, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, new Object[]{this, Float.valueOf(shadowSize)});
            return;
        }
        // e.g. -2 becomes 0 and 3 stays 3.
        this.shadowSize = shadowSize <= 0 ? 0f : shadowSize;
    }
    public void setFillColor(int fillColor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27772, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, fillColor);
            return;
        }
        // Stored as given with no validation, as are borderColor, maxCount and flags below.
        this.fillColor = fillColor;
    }
    public void setBorderColor(int borderColor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27772, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, borderColor);
            return;
        }
        this.borderColor = borderColor;
    }

    public void setMaxCount(int maxCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27772, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, maxCount);
            return;
        }
        this.maxCount = maxCount;
    }
    public void setPaddingStart(float paddingStart) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27772, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, Float.valueOf(paddingStart)});
            return;
        }
        // e.g. -8 becomes 0 and 12 stays 12; unlike border width, the floor here is 0 rather than
        // a positive default.
        this.paddingStart = paddingStart <= 0 ? 0f : paddingStart;
    }

    public int getFlags() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27772, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this);
        }
        return flags;
    }

    public void setFlags(int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27772, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, flags);
            return;
        }
        // Stored as given; the value is not checked against any set of known bits.
        this.flags = flags;
    }
}
