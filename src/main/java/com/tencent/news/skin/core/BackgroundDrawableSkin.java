/*
 * Binds a SkinGradientDrawable to a view's background. setDrawableSkin stores the drawable, sets
 * its night flag from shouldUseNight and then calls applySkin. applySkin lets the drawable
 * configure itself against the view and installs it as the background. Each method first asks
 * PatchRedirectCenter for a redirector; when one exists, the call is handed to it instead of
 * running the body.
 */
package com.tencent.news.skin.core;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class BackgroundDrawableSkin extends SkinViewHelper<View> implements SkinTarget {
    public SkinGradientDrawable drawable;

    public BackgroundDrawableSkin(View view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37217, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37217, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        View view = getView();
        if (view == null) {
            return;
        }

        // A null drawable skips applyToView but is still passed to setBackgroundDrawable, which
        // clears the view's background.
        if (drawable != null) {
            drawable.applyToView(view);
        }
        view.setBackgroundDrawable(drawable);
    }

    // 根据不同模式指定不同的Drawable
    public void setDrawableSkin(SkinGradientDrawable drawable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37217, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, drawable);
            return;
        }
        this.drawable = drawable;
        if (drawable != null) {
            drawable.setNight(shouldUseNight());
        }
        applySkin();
    }
}
