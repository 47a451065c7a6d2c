/*
 * Installs a background taken from a DrawableProvider according to night mode, passing it through
 * GreyModeHelper, and keeps the view's padding across the swap. setSkinDrawable stores the
 * provider and the padding flag, then triggers applySkin. applySkin reads the padding into the
 * four public fields, sets the background, then writes the padding back unless ignorePadding is
 * set. As in the sibling skins, a registered redirector replaces each method body.
 */
package com.tencent.news.skin.core;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper.DrawableProvider;
import com.tencent.news.utils.theme.GreyModeHelper;

public class BackgroundSkin extends SkinViewHelper<View> implements SkinTarget {
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    public DrawableProvider backgroundSkin;
    public boolean ignorePadding;


    public BackgroundSkin(View view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37216, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37216, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        View view = getView();
        if (view == null) {
            return;
        }

        // Padding is read fresh on every call rather than kept from setSkinDrawable, so padding
        // changed on the view between skin switches is what gets restored.
        paddingLeft = view.getPaddingLeft();
        paddingRight = view.getPaddingRight();
        paddingTop = view.getPaddingTop();
        paddingBottom = view.getPaddingBottom();

        // With no provider, the background is set from this local, which stays null, so the view's
        // background is cleared.
        Drawable drawable = null;
        if (isNightMode(view.getContext())) {
            view.setBackgroundDrawable(GreyModeHelper.applyGreyToDrawable(backgroundSkin != null ? backgroundSkin.getDayDrawable() : drawable));
        } else {
            view.setBackgroundDrawable(GreyModeHelper.applyGreyToDrawable(backgroundSkin != null ? backgroundSkin.getNightDrawable() : drawable));
        }

        // restore the padding, changing the background may reset it
        if (!ignorePadding) {
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Passing true for ignorePadding leaves whatever padding the view has after the new background
     * is set.
     */
    public void setSkinDrawable(DrawableProvider backgroundSkin, boolean ignorePadding) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37216, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, backgroundSkin, Boolean.valueOf(ignorePadding)});
            return;
        }
        this.backgroundSkin = backgroundSkin;
        this.ignorePadding = ignorePadding;
        applySkin();
    }
}
