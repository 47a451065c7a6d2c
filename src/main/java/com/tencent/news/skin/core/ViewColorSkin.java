/*
 * Paints a view's background with a solid day or night colour, passed through GreyModeHelper,
 * while keeping its padding. setColors stores both colours and calls applySkin. applySkin picks a
 * colour by isNightMode, sets it, and writes back the padding it read beforehand. A registered
 * redirector takes over each method when present.
 */
package com.tencent.news.skin.core;

import android.view.View;

import androidx.annotation.ColorInt;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.theme.GreyModeHelper;

public class ViewColorSkin extends SkinViewHelper<View> implements SkinTarget {
    /**
     * Packed ARGB values, not resource ids; both default to 0, which is fully transparent.
     */
    @ColorInt
    public int dayColor;
    @ColorInt
    public int nightColor;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    public ViewColorSkin(View view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37215, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37215, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        View view = getView();
        if (view == null) {
            return;
        }

        // Padding is read on every apply, so the view's current padding is what gets restored.
        paddingLeft = view.getPaddingLeft();
        paddingRight = view.getPaddingRight();
        paddingTop = view.getPaddingTop();
        paddingBottom = view.getPaddingBottom();

        if (isNightMode(view.getContext())) {
            view.setBackgroundColor(GreyModeHelper.applyGreyToColor(nightColor));
        } else {
            view.setBackgroundColor(GreyModeHelper.applyGreyToColor(dayColor));
        }

        // restore the padding, changing the background may reset it
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * The night colour comes first in the argument order.
     */
    public void setColors(@ColorInt int nightColor, @ColorInt int dayColor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37215, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(nightColor), Integer.valueOf(dayColor)});
            return;
        }
        this.nightColor = nightColor;
        this.dayColor = dayColor;
        applySkin();
    }
}
