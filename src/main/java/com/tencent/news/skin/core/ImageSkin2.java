/*
 * Keeps an ImageView's drawable in step with the current skin. A DrawableProvider supplies the day
 * and night drawables. Both applySkin (the SkinViewHelper hook) and setSkinDrawable end in
 * applyImage, which picks a drawable from the view context's night mode, passes it through
 * GreyModeHelper and sets it on the view. Each method other than the constructor first asks
 * PatchRedirectCenter for a redirector and, if one is returned, hands the call over and skips its
 * own body.
 */
package com.tencent.news.skin.core;

import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.theme.GreyModeHelper;

public class ImageSkin2 extends SkinViewHelper<ImageView> implements SkinObserver {
    /**
     * Source of both drawables; while it is null, applyImage still runs and hands null to
     * GreyModeHelper instead of skipping the update.
     */
    public SkinHelper.DrawableProvider skinDrawable;

    public ImageSkin2(ImageView holder) {
        super(holder);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37223, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, holder);
        }
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37223, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // 获取View
        final ImageView view = getView();
        // With no view there is nothing to restyle, so the skin update stops here.
        if (view == null) return;

        applyImage();
    }

    public void applyImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37223, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        final ImageView view = getView();
        if (view == null) return;

        if (isNightMode(view.getContext())) {
            view.setImageDrawable(GreyModeHelper.applyGreyToDrawable(skinDrawable != null ? skinDrawable.getDayDrawable() : null));
        } else {
            view.setImageDrawable(GreyModeHelper.applyGreyToDrawable(skinDrawable != null ? skinDrawable.getNightDrawable() : null));
        }
    }

    public void setSkinDrawable(SkinHelper.DrawableProvider skinDrawable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37223, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, skinDrawable);
            return;
        }
        // The provider is stored before applyImage runs, so the new drawable shows at once instead
        // of waiting for the next skin change.
        this.skinDrawable = skinDrawable;
        applyImage();
    }
}
