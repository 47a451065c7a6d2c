/*
 * Extends TextViewSkin with start and end compound drawables for right-to-left layouts.
 * loadAttributes reads the start and end resource ids, then defers to the parent for the other
 * sides and the hint colour. applyDrawables resolves left, top, right and bottom, lets a start
 * resource replace the left drawable and an end resource the right one, then hands all four to
 * setCompoundDrawablesRelative. TextViewSkin.create picks this class on API 17 and above.
 */
package com.tencent.news.skin.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinStyleables;

@TargetApi(17)
@RequiresApi(17)
public class TextViewRtlSkin extends TextViewSkin {
    /**
     * Resource ids from the start and end attributes; 0 means none, and the left or right drawable
     * is used in that slot instead.
     */
    public int startRes;
    public int endRes;

    public TextViewRtlSkin(TextView view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37249, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        startRes = 0;
        endRes = 0;
    }

    /**
     * Returns the end drawable when endRes is set, else icon, else defaultValue; with endRes 0 and
     * the null icon that applyDrawables passes, the right drawable comes back.
     */
    public final Drawable resolveEnd(TextView view, Drawable defaultValue, Drawable icon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37249, (short) 10);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 10, this, view, defaultValue, icon);
        }
        if (endRes != 0) {
            icon = SkinInternalHelper.getSkinDrawableOf(view, endRes, shouldUseNight());
        }
        if (icon != null) {
            return icon;
        }
        return defaultValue;
    }

    /**
     * Loads the right drawable for the current day or night mode when rightRes is nonzero after
     * sanitizeColor; otherwise defaultValue is returned unchanged. The sanitized id is also
     * written back to the field.
     */
    public final Drawable resolveRight(TextView view, Drawable defaultValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37249, (short) 7);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 7, this, view, defaultValue);
        }
        Drawable icon = defaultValue;
        rightRes = sanitizeColor(rightRes);
        if (rightRes != 0) {
            icon = SkinInternalHelper.getSkinDrawableOf(view, rightRes, shouldUseNight());
        }

        return icon;
    }

    /**
     * Works like resolveRight for the left side; applyDrawables uses its result as the fallback
     * for the start slot.
     */
    public final Drawable resolveLeft(TextView view, Drawable defaultValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37249, (short) 5);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 5, this, view, defaultValue);
        }
        Drawable icon = defaultValue;
        leftRes = sanitizeColor(leftRes);
        if (leftRes != 0) {
            icon = SkinInternalHelper.getSkinDrawableOf(view, leftRes, shouldUseNight());
        }

        return icon;
    }

    /**
     * Mirrors resolveEnd: startRes wins, then icon, then defaultValue, which applyDrawables sets
     * to the left drawable.
     */
    public final Drawable resolveStart(TextView view, Drawable defaultValue, Drawable icon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37249, (short) 9);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 9, this, view, defaultValue, icon);
        }
        if (startRes != 0) {
            icon = SkinInternalHelper.getSkinDrawableOf(view, startRes, shouldUseNight());
        }
        if (icon != null) {
            return icon;
        }
        return defaultValue;
    }

    // RTL
    public final void applyCompoundDrawablesRtl(TextView view, Drawable top, Drawable bottom, Drawable start, Drawable end) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37249, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, view, top, bottom, start, end);
            return;
        }
        // When no side has a resource, nothing is touched, so drawables put on the view some other
        // way stay in place.
        if (leftRes == 0 &&
                topRes == 0 &&
                rightRes == 0 &&
                bottomRes == 0 &&
                startRes == 0 &&
                endRes == 0
        ) {
            return;
        }

        // reset bounds
        fitDrawableBounds(start, drawableSize);
        fitDrawableBounds(top, drawableSize);
        fitDrawableBounds(end, drawableSize);
        fitDrawableBounds(bottom, drawableSize);

        // The start and end drawables go into the start and end slots. The relative
        // setCompoundDrawablesRelative call mirrors them for RTL.
        view.setCompoundDrawablesRelative(start, top, end, bottom);

        // drawablePadding stays -1 until setDrawableMetrics sets it, so by default the view's own
        // drawable padding is kept.
        if (drawablePadding >= 0) {
            view.setCompoundDrawablePadding(drawablePadding);
        }
    }

    @Override
    public void applyDrawables() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37249, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        final TextView view = getView();
        if (view == null) {
            return;
        }

        // Left and right are resolved first because they serve as fallbacks when startRes or
        // endRes is 0; for example, with only a right attribute, end becomes the right drawable
        // and lands in the end slot.
        Drawable leftDrawable = resolveLeft(view, null);
        Drawable topDrawable = resolveTop(view, null);
        Drawable rightDrawable = resolveRight(view, null);
        Drawable bottomDrawable = resolveBottom(view, null);

        final Drawable start = resolveStart(view, leftDrawable, null);
        final Drawable end = resolveEnd(view, rightDrawable, null);

        applyCompoundDrawablesRtl(view, topDrawable, bottomDrawable, start, end);
    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37249, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, attrs, defStyle);
            return;
        }
        final TextView view = getView();
        if (view == null) {
            return;
        }

        final Context context = view.getContext();

        TypedArray styled = context.obtainStyledAttributes(attrs, SkinStyleables.ViewAttrs, defStyle, 0);

        // Only attributes that are present overwrite the fields, so ids from an earlier load stay
        // when an attribute is missing.
        if (styled.hasValue(SkinStyleables.StartDrawableAttr)) {
            startRes = styled.getResourceId(SkinStyleables.StartDrawableAttr, 0);
            startRes = sanitizeColor(startRes);
        }

        if (styled.hasValue(SkinStyleables.EndDrawableAttr)) {
            endRes = styled.getResourceId(SkinStyleables.EndDrawableAttr, 0);
            endRes = sanitizeColor(endRes);
        }

        styled.recycle();

        // The parent runs after the start and end ids are stored because it may finish with
        // applySkin, and the overridden applyDrawables reads those ids.
        super.loadAttributes(attrs, defStyle);
    }

    /**
     * Works like resolveLeft for the top side; top and bottom have no relative counterpart and are
     * passed through as they are.
     */
    public final Drawable resolveTop(TextView view, Drawable defaultValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37249, (short) 6);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 6, this, view, defaultValue);
        }
        Drawable icon = defaultValue;
        topRes = sanitizeColor(topRes);
        if (topRes != 0) {
            icon = SkinInternalHelper.getSkinDrawableOf(view, topRes, shouldUseNight());
        }

        return icon;
    }

    public final Drawable resolveBottom(TextView view, Drawable defaultValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37249, (short) 8);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 8, this, view, defaultValue);
        }
        Drawable icon = defaultValue;
        bottomRes = sanitizeColor(bottomRes);
        if (bottomRes != 0) {
            icon = SkinInternalHelper.getSkinDrawableOf(view, bottomRes, shouldUseNight());
        }

        return icon;
    }
}
