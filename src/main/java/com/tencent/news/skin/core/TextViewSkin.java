/*
 * Skins a TextView's four compound drawables and its hint colour by resource id, reloading them
 * for day or night mode. Ids come from XML through loadAttributes or from setDrawableResIds, and
 * size and padding from setDrawableMetrics. applySkin then runs applyDrawables and applyHintColor.
 * create returns the RTL subclass on API 17 and above, which overrides applyDrawables. Each
 * method, and the static initializer, first lets a registered redirector take over.
 */
package com.tencent.news.skin.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinStyleables;
import com.tencent.news.utils.theme.GreyModeHelper;

public class TextViewSkin extends SkinViewHelper<TextView> {
    /**
     * The id fields hold resource ids, with 0 meaning unset; each is passed through sanitizeColor
     * before use and the result is stored back.
     */
    public int hintColorRes;
    public int bottomRes;
    public int leftRes;
    public int rightRes;
    public int topRes;
    /**
     * Width and height in pixels for the compound drawables; null, or a side that is not positive,
     * falls back to intrinsic bounds.
     */
    public Pair<Integer, Integer> drawableSize;
    /**
     * -1 means the view's drawable padding is left untouched.
     */
    public int drawablePadding;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37248, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
        }
    }

    public TextViewSkin(TextView view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37248, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        hintColorRes = 0;
        bottomRes = 0;
        leftRes = 0;
        rightRes = 0;
        topRes = 0;
        drawablePadding = -1;
    }

    public static TextViewSkin create(TextView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37248, (short) 1);
        if (redirector != null) {
            return (TextViewSkin) redirector.redirect((short) 1, view);
        }
        // setCompoundDrawablesRelative, which the subclass relies on, exists from API 17.
        if (Build.VERSION.SDK_INT >= 17) {
            return new TextViewRtlSkin(view);
        }

        return new TextViewSkin(view);
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37248, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        applyDrawables();
        applyHintColor();
    }

    /**
     * TextViewRtlSkin overrides this; here it only delegates to the left, top, right and bottom
     * path.
     */
    public void applyDrawables() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37248, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        applyCompoundDrawables();
    }

    public void applyCompoundDrawables() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37248, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        TextView view = getView();
        if (view == null) {
            return;
        }

        Drawable left = null;
        Drawable top = null;
        Drawable right = null;
        Drawable bottom = null;

        // Each side is sanitized and loaded for the current mode separately; a side whose id is 0
        // stays null.
        leftRes = sanitizeColor(leftRes);
        if (leftRes != 0) {
            left = SkinInternalHelper.getSkinDrawableOf(view, leftRes, shouldUseNight());
        }

        topRes = sanitizeColor(topRes);
        if (topRes != 0) {
            top = SkinInternalHelper.getSkinDrawableOf(view, topRes, shouldUseNight());
        }

        rightRes = sanitizeColor(rightRes);
        if (rightRes != 0) {
            right = SkinInternalHelper.getSkinDrawableOf(view, rightRes, shouldUseNight());
        }

        bottomRes = sanitizeColor(bottomRes);
        if (bottomRes != 0) {
            bottom = SkinInternalHelper.getSkinDrawableOf(view, bottomRes, shouldUseNight());
        }

        // The check runs after sanitizing, so an id that sanitizeColor turns into 0 counts as
        // unset.
        if (leftRes == 0 &&
                topRes == 0 &&
                rightRes == 0 &&
                bottomRes == 0) {
            // 保留不动
            return;
        }

        fitDrawableBounds(left, drawableSize);
        fitDrawableBounds(top, drawableSize);
        fitDrawableBounds(right, drawableSize);
        fitDrawableBounds(bottom, drawableSize);

        // Unlike the WithIntrinsicBounds variant, setCompoundDrawables uses the bounds set just
        // above, which is why fitDrawableBounds must run first.
        view.setCompoundDrawables(left, top, right, bottom);

        if (drawablePadding >= 0) {
            view.setCompoundDrawablePadding(drawablePadding);
        }
    }

    public final void applyHintColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37248, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        TextView view = getView();
        if (view == null) {
            return;
        }

        // A stateful list is set as it is; a single colour goes through GreyModeHelper first, so
        // grey mode affects only plain colours.
        hintColorRes = sanitizeColor(hintColorRes);
        if (hintColorRes != 0) {
            final ColorStateList colorStateList = SkinInternalHelper.getViewColorStateList(view, hintColorRes);
            // 如果是 ColorStateList
            if (colorStateList.isStateful()) {
                view.setHintTextColor(colorStateList);
            } else {
                @ColorInt
                final int color = colorStateList.getDefaultColor();
                final int grey = GreyModeHelper.applyGreyToColor(color);
                view.setHintTextColor(grey);
            }
        }
    }

    /**
     * Clears size and padding, so drawables fall back to intrinsic bounds and the view keeps its
     * padding. It runs on every load and in setDrawableResIds, so custom metrics must be set again
     * afterwards.
     */
    public void resetState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37248, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        drawableSize = null;
        drawablePadding = -1;
    }

    public void loadAttributes(AttributeSet attrs, int defStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37248, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, attrs, defStyle);
            return;
        }
        TextView view = getView();
        if (view == null) {
            return;
        }

        resetState();

        int textAppearanceRes = 0;
        final Context context = view.getContext();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, SkinStyleables.ViewAttrs, defStyle, 0);

        // Side ids change only when the attribute is present, so values from setDrawableResIds or
        // an earlier load stay otherwise.
        textAppearanceRes = typedArray.getResourceId(SkinStyleables.TextAppearanceAttr, 0);

        if (typedArray.hasValue(SkinStyleables.LeftDrawableAttr)) {
            leftRes = typedArray.getResourceId(SkinStyleables.LeftDrawableAttr, 0);
        }

        if (typedArray.hasValue(SkinStyleables.TopDrawableAttr)) {
            topRes = typedArray.getResourceId(SkinStyleables.TopDrawableAttr, 0);
        }

        if (typedArray.hasValue(SkinStyleables.RightDrawableAttr)) {
            rightRes = typedArray.getResourceId(SkinStyleables.RightDrawableAttr, 0);
        }

        if (typedArray.hasValue(SkinStyleables.BottomDrawableAttr)) {
            bottomRes = typedArray.getResourceId(SkinStyleables.BottomDrawableAttr, 0);
        }

        typedArray.recycle();

        // The hint colour is read from the textAppearance style first and then from attrs, so a
        // value set on the view itself wins.
        if (textAppearanceRes != 0) {
            typedArray = context.obtainStyledAttributes(textAppearanceRes, SkinStyleables.TextAppearanceAttrs);
            if (typedArray.hasValue(SkinStyleables.HintColorAttr)) {
                hintColorRes = typedArray.getResourceId(SkinStyleables.HintColorAttr, 0);
            }

            typedArray.recycle();
        }

        typedArray = context.obtainStyledAttributes(attrs, SkinStyleables.TextAppearanceAttrs, defStyle, 0);

        if (typedArray.hasValue(SkinStyleables.HintColorAttr)) {
            hintColorRes = typedArray.getResourceId(SkinStyleables.HintColorAttr, 0);
        }

        typedArray.recycle();

        // The skin is applied only when shouldApplySkin allows it for this context; otherwise the
        // ids are stored and wait for a later applySkin.
        if (shouldApplySkin(view.getContext())) {
            applySkin();
        }
    }

    public void fitDrawableBounds(Drawable drawable, Pair<Integer, Integer> size) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37248, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, drawable, size);
            return;
        }
        if (drawable == null) {
            return;
        }

        // For example, with drawableSize (48, 48) the bounds become 0,0,48,48, while null or (0,
        // 48) uses the drawable's intrinsic size instead.
        if (size == null || !hasValidSize(drawableSize)) {
            //getMinimumWidth - 返回 Drawable 的最小宽度
            //getIntrinsicWidth - 返回 Drawable 原生尺寸的宽度(一个固定的尺寸)，有些 Drawable 本身没有固定的尺寸，则返回值为-1
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } else {
            drawable.setBounds(0, 0, size.first, size.second);
        }
    }

    public final boolean hasValidSize(Pair<Integer, Integer> size) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37248, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this, size);
        }
        // Both sides must be positive; (0, 10) or (-1, -1) counts as invalid.
        return size.first > 0 && size.second > 0;
    }

    public void setDrawableResIds(@DrawableRes int leftRes, @DrawableRes int topRes, @DrawableRes int rightRes, @DrawableRes int bottomRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37248, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, Integer.valueOf(leftRes), Integer.valueOf(topRes), Integer.valueOf(rightRes),
                    Integer.valueOf(bottomRes));
            return;
        }
        this.bottomRes = bottomRes;
        this.leftRes = leftRes;
        this.rightRes = rightRes;
        this.topRes = topRes;
        // Size and padding are cleared whenever the ids change, so to keep custom metrics,
        // setDrawableMetrics has to be called after this.
        resetState();
        applyDrawables();
    }

    public void setDrawableMetrics(Pair<Integer, Integer> drawableSize, int drawablePadding) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37248, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, drawableSize, drawablePadding);
            return;
        }
        this.drawableSize = drawableSize;
        this.drawablePadding = drawablePadding;
        // This reapplies the left, top, right and bottom path directly rather than through
        // applyDrawables, so the RTL subclass's start and end ids are not consulted here.
        applyCompoundDrawables();
    }
}
