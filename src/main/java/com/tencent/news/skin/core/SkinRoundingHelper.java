/*
 * Keeps an AsyncImageView's corner rounding in step with the skin. setParams stores two
 * RoundingParams and applies one at once, and each later applySkin repeats applyParams. The choice
 * is made by SkinViewHelper.useNightColors on the view's context and written to the view's drawee
 * hierarchy. A collected view makes the call a no-op.
 */
package com.tencent.news.skin.core;

import com.tencent.fresco.drawee.generic.RoundingParams;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;

public class SkinRoundingHelper extends SkinViewHelper<AsyncImageView> {
    /**
     * These are held strongly and read again on every skin change, unlike the view, which the base
     * class holds weakly.
     */
    public RoundingParams nightParams;
    public RoundingParams dayParams;

    public SkinRoundingHelper(final AsyncImageView view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37239, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37239, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        applyParams();
    }

    public final void applyParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37239, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        AsyncImageView view = getView();
        if (view == null) {
            return;
        }

        // true installs nightParams and false installs dayParams. A field that was never set is
        // null and is handed to setRoundingParams as it is.
        if (useNightColors(view.getContext())) {
            view.getHierarchy().setRoundingParams(nightParams);
        } else {
            view.getHierarchy().setRoundingParams(dayParams);
        }
    }

    public void setParams(final RoundingParams nightParams, final RoundingParams dayParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37239, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, nightParams, dayParams);
            return;
        }
        this.nightParams = nightParams;
        this.dayParams = dayParams;
        applyParams();
    }
}
