/*
 * Switches a TextView between two ColorStateLists, one for night and one for day. setColors stores
 * both and applies them at once, and applySkin reapplies on skin changes. The choice is made by
 * isNightMode on the view's context. Each method defers to a patch redirector under its own key
 * when one is registered.
 */
package com.tencent.news.skin.core;

import android.content.res.ColorStateList;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Delegate for {@link TextView} to set color state list.
 */
public class TextColorListSkin extends SkinViewHelper<TextView> implements TextSkinMarker {

    /**
     * Both lists stay null until setColors is called.
     */
    public ColorStateList nightColors;

    public ColorStateList dayColors;

    public TextColorListSkin(TextView view) {
        super(view);
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37245, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    @Override
    public void applySkin() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37245, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        } else {
            applyTextColor();
        }
    }

    public final void applyTextColor() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37245, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        final TextView textView = getView();
        if (textView == null) {
            return;
        }
        // The list for the current mode goes to setTextColor unchanged, with no zero check and no
        // grey-mode step, unlike TextColorSkin.
        if (isNightMode(textView.getContext())) {
            textView.setTextColor(this.nightColors);
        } else {
            textView.setTextColor(this.dayColors);
        }
    }

    /**
     * Set text colors.
     *
     * @param nightColors Night colors
     * @param dayColors   Day colors
     */
    public void setColors(ColorStateList nightColors, ColorStateList dayColors) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37245, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, nightColors, dayColors);
        } else {
            this.nightColors = nightColors;
            this.dayColors = dayColors;
            // Applied at once, without consulting shouldApplySkin.
            applyTextColor();
        }
    }
}
