/*
 * Resolves a pixel text size from a TextView's XML attributes and applies it. readAttributes reads
 * the textAppearance style first and then the view's own attributes, so a size set directly on the
 * view overrides the appearance's. It applies the result only when the skin density is not 1.0.
 * setTextSize stores a size and applies it at once, while applySkin does nothing beyond its
 * redirector check.
 */
package com.tencent.news.skin.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinStyleables;

public class TextSizeSkin extends SkinViewHelper<TextView> {
    /**
     * Size in pixels; 0 means no size has been found, and applyTextSize then leaves the view's
     * text size as it is.
     */
    public int textSize;

    public TextSizeSkin(TextView view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37250, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        textSize = 0;
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37250, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }

    public void applyTextSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37250, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        TextView view = getView();
        if (view == null) {
            return;
        }
        if (textSize > 0) {
            // COMPLEX_UNIT_PX is used because textSize already holds a pixel value from
            // getDimensionPixelSize, so no further unit scaling is applied.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void readAttributes(AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37250, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, attrs);
            return;
        }
        TextView view = getView();
        if (view == null) {
            return;
        }

        final Context context = view.getContext();

        int textAppearanceRes = 0;
        // This first pass only looks up the textAppearance resource id; the size itself comes from
        // that style and from attrs in the next two passes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, SkinStyleables.ViewAttrs, android.R.attr.textViewStyle, 0);
        textAppearanceRes = typedArray.getResourceId(SkinStyleables.TextAppearanceAttr, 0);
        typedArray.recycle();

        if (textAppearanceRes != 0) {
            typedArray = context.obtainStyledAttributes(textAppearanceRes, SkinStyleables.TextAppearanceAttrs);
            readTextSize(typedArray);
            typedArray.recycle();
        }

        typedArray = view.getContext().obtainStyledAttributes(attrs, SkinStyleables.TextAppearanceAttrs, android.R.attr.textViewStyle, 0);
        readTextSize(typedArray);
        typedArray.recycle();

        // The size is written to the view only when the skin density differs from 1.0 by more than
        // 0.01; for example, a density of 1.005 skips the call and 1.1 triggers it.
        if (Math.abs(SkinInternalHelper.getSkinDensity() - 1.0f) > 0.01f) {
            applyTextSize();
        }
    }

    public final void readTextSize(TypedArray typedArray) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37250, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, typedArray);
            return;
        }
        if (typedArray == null) {
            return;
        }

        // hasValue keeps an earlier value when this array lacks the attribute, so a size from the
        // appearance survives when attrs carries none.
        if (typedArray.hasValue(SkinStyleables.TextSizeAttr)) {
            textSize = typedArray.getDimensionPixelSize(SkinStyleables.TextSizeAttr, 0);
        }
    }

    public void setTextSize(int textSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37250, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, textSize);
            return;
        }
        this.textSize = textSize;
        applyTextSize();
    }
}
