/*
 * Switches a Lottie animation between two zipped compositions in the application's assets as the
 * skin changes. setZips stores both names, applies one at once and returns whether loading worked;
 * applySkin repeats applyZip but drops that result. applyZip chooses a name through getZipName,
 * which checks the view's forced day or night mode before the global skin. It then loads the
 * composition synchronously on the calling thread and sets it on the view.
 */
package com.tencent.news.skin.core;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class SkinLottieZipHelper extends SkinViewHelper<LottieAnimationView> {

    public String nightZip;
    public String dayZip;

    public SkinLottieZipHelper(final LottieAnimationView view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37231, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37231, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        applyZip();
    }

    public final boolean applyZip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37231, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        LottieAnimationView view = getView();
        if (view == null) {
            return false;
        }

        // This is taken before the swap. Playback restarts even when loading failed and the old
        // composition stays in place.
        boolean isAnimating = view.isAnimating();

        String zipName = getZipName(view);
        // The global application is used rather than the view's context, so the name is resolved
        // against the app's own assets. getValue is null when the load produced an exception
        // instead of a composition.
        LottieComposition composition = LottieCompositionFactory.fromAssetSync(AppUtil.getGlobalApplication(), zipName).getValue();
        boolean result = composition != null;
        if (result) {
            view.setComposition(composition);
        }

        if (isAnimating) {
            view.playAnimation();
        }

        // False means the view had already been collected, or the zip could not be loaded from assets.
        return result;
    }

    public final String getZipName(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37231, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this, view);
        }
        // A forced mode set on the view takes precedence over the global skin;
        // SkinInternalHelper.isDaySkin decides only when neither forced mode is set.
        if (ViewForceModeUtils.isForceDayMode(view)) {
            return nightZip;
        } else if (ViewForceModeUtils.isForceNightMode(view)) {
            return dayZip;
        } else {
            return SkinInternalHelper.isDaySkin() ? nightZip : dayZip;
        }
    }

    public boolean setZips(final String nightZip, final String dayZip) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37231, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, nightZip, dayZip);
        }
        this.nightZip = nightZip;
        this.dayZip = dayZip;
        return applyZip();
    }
}
