/*
 * Sets a TextView's text color to one of two packed ARGB ints, night or day, chosen by isNightMode
 * on the view's context. The chosen color is passed through GreyModeHelper before use. setColors
 * stores both and applies them at once, and applySkin reapplies later. Each method defers to a
 * patch redirector under its own key when one is registered.
 */
package com.tencent.news.skin.core;

import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.theme.GreyModeHelper;

/**
 * Helper for {@link TextView}.
 */
public class TextColorSkin extends SkinViewHelper<TextView> implements TextSkinMarker {

    /**
     * Night color
     */
    @ColorInt
    public int nightColor;

    /**
     * Day color
     */
    @ColorInt
    public int dayColor;

    public TextColorSkin(TextView view) {
        super(view);
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37243, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        // 0 marks a mode as unset, and applyTextColor skips any mode whose color is 0.
        this.nightColor = 0;
        this.dayColor = 0;
    }

    @Override
    public void applySkin() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37243, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        } else {
            applyTextColor();
        }
    }

    public final void applyTextColor() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37243, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        final TextView textView = getView();
        if (textView == null) {
            return;
        }
        if (isNightMode(textView.getContext())) {
            // A 0 color leaves the existing text color in place. Example: night mode with
            // nightColor 0 and dayColor 0xFF000000 changes nothing.
            if (this.nightColor != 0) {
                textView.setTextColor(GreyModeHelper.applyGreyToColor(this.nightColor));
            }
        } else {
            if (this.dayColor != 0) {
                textView.setTextColor(GreyModeHelper.applyGreyToColor(this.dayColor));
            }
        }
    }

    /**
     * Set text colors.
     *
     * @param nightColor Night color
     * @param dayColor   Day color
     */
    public void setColors(@ColorInt int nightColor, @ColorInt int dayColor) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37243, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, nightColor, dayColor});
        } else {
            this.nightColor = nightColor;
            this.dayColor = dayColor;
            // Applied at once, without consulting shouldApplySkin.
            applyTextColor();
        }
    }
}
