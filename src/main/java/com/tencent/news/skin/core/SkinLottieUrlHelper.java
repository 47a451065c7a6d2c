/*
 * Switches a Lottie animation between two network URLs as the skin changes. setUrls stores both
 * URLs and applies one at once, and applySkin repeats applyUrl. applyUrl picks a URL through
 * getUrl, using SkinViewHelper.useNightColors on the view's context, and loads it. Playback
 * restarts if the view was animating beforehand, and nothing happens once the weakly held view has
 * been collected.
 */
package com.tencent.news.skin.core;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SkinLottieUrlHelper extends SkinViewHelper<LottieAnimationView> {

    public String nightUrl;
    public String dayUrl;

    public SkinLottieUrlHelper(final LottieAnimationView view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37229, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37229, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        applyUrl();
    }

    public final void applyUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37229, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        LottieAnimationView view = getView();
        if (view == null) {
            return;
        }

        // This is captured before the load so that a running animation keeps playing afterwards,
        // while a stopped one is not started.
        boolean isAnimating = view.isAnimating();

        view.setAnimationFromUrl(getUrl(view.getContext()));

        if (isAnimating) {
            view.playAnimation();
        }
    }

    public final String getUrl(final Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37229, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this, context);
        }
        // true picks nightUrl and false picks dayUrl. Whichever field was never set is null and is
        // passed on unchanged.
        return useNightColors(context) ? nightUrl : dayUrl;
    }

    public void setUrls(final String nightUrl, final String dayUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37229, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, nightUrl, dayUrl);
            return;
        }
        this.nightUrl = nightUrl;
        this.dayUrl = dayUrl;
        applyUrl();
    }
}
