/*
 * A GradientDrawable that carries day and night colour choices and applies them on demand.
 * DrawableBuilder collects orientation, colour ints, colour resources, colour names, fallbacks,
 * stroke width and corner settings; build() constructs the drawable and calls applyToView(null)
 * straight away. applyToView sets the gradient colours, solid fill and stroke through pickColors,
 * pickFillColor and pickStrokeColor. These consult isNightFor, which combines the per-view force
 * flags from ViewForceModeUtils, the global SkinHelper night flag and the local nightMode set by
 * setNight. Every method here hands off to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.skin.core;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;

public class SkinGradientDrawable extends GradientDrawable {


    /**
     * Local night flag, changed only through setNight. isNightFor ORs it with the global
     * SkinHelper flag, so it can switch night on for this drawable but cannot switch it off while
     * the global flag is set.
     */
    public boolean nightMode;
    @ColorInt public int fillDayColor;
    @ColorInt public int fillNightColor;
    /**
     * Literal colour ints, consulted only while the matching colour resource field is 0.
     */
    @ColorInt public int strokeDayColor;
    @ColorInt public int strokeNightColor;

    /**
     * When non-zero, these take priority over the literal ints and are resolved for each view by
     * resolveColor.
     */
    @ColorRes public int fillColorRes;
    @ColorRes public int strokeColorRes;

    /**
     * When true, onBoundsChange replaces any builder corner radius with half the bounds height.
     */
    public boolean pillShape;
    /**
     * While this is 0, applyToView sets no stroke at all, so the stroke colours are never used.
     */
    @DimenRes public int strokeWidthRes;

    /**
     * Gradient arrays computed by the builder in the constructor; either can be null.
     */
    public int[] dayColors;
    public int[] nightColors;

    public SkinGradientDrawable(DrawableBuilder builder) {
        // Only the orientation reaches the superclass; the colours are null here and are set later
        // by applyToView.
        super(builder.orientation, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37220, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, builder);
            return;
        }
        this.dayColors = builder.fillColors();
        this.nightColors = builder.strokeColors();
        this.fillColorRes = builder.fillColorRes;
        this.fillDayColor = builder.fillDayColor;
        this.fillNightColor = builder.fillNightColor;
        this.strokeColorRes = builder.strokeColorRes;
        this.strokeDayColor = builder.strokeDayColor;
        this.strokeNightColor = builder.strokeNightColor;
        // pillShape & strokeWidth
        this.pillShape = builder.pillShape;
        this.strokeWidthRes = builder.strokeWidthRes;

        // A positive radius resource wins over cornerRadii. With neither set, the corners keep the
        // superclass default, and pillShape overrides both once bounds arrive.
        if (builder.cornerRadiusRes > 0) {
            setCornerRadius(DimenUtils.getDimenPixels(builder.cornerRadiusRes));
        } else {
            float[] cornerRadii = builder.cornerRadii;
            if (cornerRadii != null) {
                setCornerRadii(cornerRadii);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37220, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, canvas);
            return;
        }
        super.draw(canvas);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37220, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, bounds);
            return;
        }
        super.onBoundsChange(bounds);
        // The pill radius follows the bounds before drawing; a 40 px tall bounds gives a 20 px
        // radius.
        if (pillShape) {
            float height = bounds.height();
            setCornerRadius(height / 2f);
        }
    }

    /**
     * Pushes the current day or night choice into the drawable. The view is used only by the
     * force-mode checks; build() passes null.
     */
    public void applyToView(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37220, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, v);
            return;
        }

        int[] colors = pickColors(v);
        if (colors != null) {
            this.setColors(colors);
        }

        // A fill of 0 (fully transparent) counts as unset and is skipped.
        // GradientDrawable.setColor switches the drawable to a solid colour, so a non-zero fill
        // takes precedence over the gradient set just above.
        int fillColor = pickFillColor(v);
        if (fillColor != 0) {
            this.setColor(fillColor);
        }

        // For example, a width resource of 2 px with strokeColorRes 0 draws a 2 px border in one
        // of the two literal stroke ints.
        if (strokeWidthRes != 0) {
            this.setStroke(DimenUtils.getDimenPixels(strokeWidthRes), pickStrokeColor(v));
        }
    }

    /**
     * Precedence: a forced-day view, then a forced-night view, then this drawable's own nightMode,
     * then SkinHelper.getThemeColor. Unlike isNightFor, it does not read SkinHelper.isNightMode().
     */
    @ColorInt
    public final int resolveColor(@Nullable View view, @ColorRes int res) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37220, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this, view, res);
        }
        if (ViewForceModeUtils.isForceDayMode(view)) {
            return SkinHelper.getThemeColorInt(res);
        } else if (ViewForceModeUtils.isForceNightMode(view)) {
            return SkinHelper.getColorFromId(res);
        } else if (isNight()) {
            return SkinHelper.getThemeColorInt(res);
        } else {
            return SkinHelper.getThemeColor(res);
        }
    }

    public final int[] pickColors(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37220, (short) 3);
        if (redirector != null) {
            return (int[]) redirector.redirect((short) 3, this, view);
        }
        // When nightColors is null, dayColors is returned either way; when both are null,
        // applyToView leaves the gradient as it is.
        return isNightFor(view) ? dayColors : (nightColors != null ? nightColors : dayColors);
    }

    @ColorInt
    public final int pickFillColor(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37220, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, view);
        }
        // A non-zero resource wins; otherwise isNightFor picks one of the two literal ints.
        if (fillColorRes != 0) {
            return resolveColor(view, fillColorRes);
        }
        return isNightFor(view) ? fillDayColor : fillNightColor;
    }

    @ColorInt
    public final int pickStrokeColor(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37220, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this, view);
        }
        // Same precedence as the fill, but here a result of 0 is still passed on to setStroke.
        if (strokeColorRes != 0) {
            return resolveColor(view, strokeColorRes);
        }
        return isNightFor(view) ? strokeDayColor : strokeNightColor;
    }

    public final boolean isNightFor(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37220, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, view);
        }
        // Past the forced-day check, the result is true when the global flag or nightMode is set
        // and the view is not forced into night. For example, with the global flag off, nightMode
        // true and no force flags, the result is true.
        return ViewForceModeUtils.isForceDayMode(view) ? true
            : (SkinHelper.isNightMode() || isNight()) && !ViewForceModeUtils.isForceNightMode(view);
    }

    public final boolean isNight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37220, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        return nightMode;
    }

    public void setNight(boolean nightMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37220, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, nightMode);
            return;
        }
        // Stores the flag only; the colours change when applyToView next runs.
        this.nightMode = nightMode;
    }

    /**
     * Mutable collector with chained setters. The constructor reads its fields once, so
     * reassigning them after build() does not affect drawables already built.
     */
    public static class DrawableBuilder {
        public GradientDrawable.Orientation orientation;
        @ColorRes public int fillColorRes;
        @ColorRes public int fillDayColorRes;
        @ColorRes public int fillNightColorRes;
        @ColorRes public int strokeColorRes;
        @ColorRes public int strokeDayColorRes;
        @ColorRes public int strokeNightColorRes;

        @ColorInt public int fillDayColor;
        @ColorInt public int fillNightColor;
        @ColorInt public int strokeDayColor;
        @ColorInt public int strokeNightColor;

        @DimenRes public int cornerRadiusRes;
        @DimenRes public int strokeWidthRes;
        public boolean pillShape;

        public float[] cornerRadii;

        /**
         * Colour names resolved through SkinHelper.getColorOrResource with AttrRes2.fallbackColor;
         * both names of a pair must be non-empty to be used.
         */
        public String fillDayName;
        public String fillNightName;
        public String strokeDayName;
        public String strokeNightName;

        /**
         * Literal pairs, used only when no colour resource is set and a name is missing; both 0
         * makes the colours method return null.
         */
        public int fallbackFillDay;
        public int fallbackFillNight;
        public int fallbackStrokeDay;
        public int fallbackStrokeNight;

        public DrawableBuilder() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37219, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        }

        public SkinGradientDrawable build() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37219, (short) 21);
            if (redirector != null) {
                return (SkinGradientDrawable) redirector.redirect((short) 21, this);
            }
            SkinGradientDrawable result = new SkinGradientDrawable(this);
            // The first colour pass runs without a view, so only what the night flags and the
            // force checks report for null decide the initial colours.
            result.applyToView(null);
            return result;
        }

        public DrawableBuilder orientation(GradientDrawable.Orientation orientation) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37219, (short) 6);
            if (redirector != null) {
                return (DrawableBuilder) redirector.redirect((short) 6, this, orientation);
            }
            this.orientation = orientation;
            return this;
        }

        public DrawableBuilder fillColorRes(@ColorRes int res) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37219, (short) 2);
            if (redirector != null) {
                return (DrawableBuilder) redirector.redirect((short) 2, this, res);
            }
            this.fillColorRes = res;
            return this;
        }

        public DrawableBuilder strokeWidthRes(@DimenRes int res) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37219, (short) 18);
            if (redirector != null) {
                return (DrawableBuilder) redirector.redirect((short) 18, this, res);
            }
            this.strokeWidthRes = res;
            return this;
        }

        /**
         * Takes a dimension resource id, not pixels; the constructor converts it with
         * DimenUtils.getDimenPixels, and only when it is positive.
         */
        public DrawableBuilder cornerRadius(int res) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37219, (short) 3);
            if (redirector != null) {
                return (DrawableBuilder) redirector.redirect((short) 3, this, res);
            }
            cornerRadiusRes = res;
            return this;
        }

        /**
         * GradientDrawable expects eight values, two per corner, starting at top-left; the array
         * is used only when cornerRadius holds no positive resource.
         */
        public DrawableBuilder cornerRadii(float[] cornerRadii) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37219, (short) 4);
            if (redirector != null) {
                return (DrawableBuilder) redirector.redirect((short) 4, this, cornerRadii);
            }
            this.cornerRadii = cornerRadii;
            return this;
        }

        public DrawableBuilder fillDayColor(@ColorInt int color) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37219, (short) 13);
            if (redirector != null) {
                return (DrawableBuilder) redirector.redirect((short) 13, this, color);
            }
            fillDayColor = color;
            return this;
        }

        public DrawableBuilder fillNightColor(@ColorInt int color) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37219, (short) 14);
            if (redirector != null) {
                return (DrawableBuilder) redirector.redirect((short) 14, this, color);
            }
            fillNightColor = color;
            return this;
        }

        public DrawableBuilder strokeDayColor(@ColorInt int color) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37219, (short) 16);
            if (redirector != null) {
                return (DrawableBuilder) redirector.redirect((short) 16, this, color);
            }
            strokeDayColor = color;
            return this;
        }

        public DrawableBuilder strokeNightColor(@ColorInt int color) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37219, (short) 17);
            if (redirector != null) {
                return (DrawableBuilder) redirector.redirect((short) 17, this, color);
            }
            strokeNightColor = color;
            return this;
        }

        public DrawableBuilder pill(boolean pillShape) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37219, (short) 5);
            if (redirector != null) {
                return (DrawableBuilder) redirector.redirect((short) 5, this, pillShape);
            }
            this.pillShape = pillShape;
            return this;
        }

        public DrawableBuilder fallbackFill(int fillDay, int fillNight) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37219, (short) 11);
            if (redirector != null) {
                return (DrawableBuilder) redirector.redirect((short) 11,
                        new Object[]{this, Integer.valueOf(fillDay), Integer.valueOf(fillNight)});
            }
            fallbackFillDay = fillDay;
            fallbackFillNight = fillNight;
            return this;
        }

        public DrawableBuilder fallbackStroke(int strokeDay, int strokeNight) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37219, (short) 12);
            if (redirector != null) {
                return (DrawableBuilder) redirector.redirect((short) 12,
                        new Object[]{this, Integer.valueOf(strokeDay), Integer.valueOf(strokeNight)});
            }
            fallbackStrokeDay = strokeDay;
            fallbackStrokeNight = strokeNight;
            return this;
        }

        public int[] fillColors() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37219, (short) 19);
            if (redirector != null) {
                return (int[]) redirector.redirect((short) 19, this);
            }
            // Precedence: the resource pair if either resource is non-zero, then the named pair if
            // both names are non-empty, then the fallback pair if either value is non-zero, else
            // null. Example: no resources, empty fillDayName and fallbacks 0xFFFFFFFF and 0 give
            // {0xFFFFFFFF, 0}.
            if (fillDayColorRes != 0 || fillNightColorRes != 0) {
                return new int[]{AppUtil.getColor2(fillDayColorRes), AppUtil.getColor2(fillNightColorRes)};
            }
            if (TextUtils.isEmpty(fillDayName) || TextUtils.isEmpty(fillNightName)) {
                if (fallbackFillDay != 0 || fallbackFillNight != 0) {
                    return new int[]{fallbackFillDay, fallbackFillNight};
                } else return null;
            }

            return new int[]{SkinHelper.getColorOrResource(fillDayName, AttrRes2.fallbackColor), SkinHelper.getColorOrResource(fillNightName, AttrRes2.fallbackColor)};
        }

        public int[] strokeColors() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37219, (short) 20);
            if (redirector != null) {
                return (int[]) redirector.redirect((short) 20, this);
            }
            // Same precedence as fillColors, applied to the stroke resources, names and fallbacks.
            if (strokeDayColorRes != 0 || strokeNightColorRes != 0) {
                return new int[]{AppUtil.getColor2(strokeDayColorRes), AppUtil.getColor2(strokeNightColorRes)};
            }
            if (TextUtils.isEmpty(strokeDayName) || TextUtils.isEmpty(strokeNightName)) {
                if (fallbackStrokeDay != 0 || fallbackStrokeNight != 0) {
                    return new int[]{fallbackStrokeDay, fallbackStrokeNight};
                } else return null;
            }
            return new int[]{SkinHelper.getColorOrResource(strokeDayName, AttrRes2.fallbackColor), SkinHelper.getColorOrResource(strokeNightName, AttrRes2.fallbackColor)};
        }
    }

}
