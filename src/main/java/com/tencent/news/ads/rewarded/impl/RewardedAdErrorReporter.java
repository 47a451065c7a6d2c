package com.tencent.news.ads.rewarded.impl;

import androidx.annotation.CallSuper;

import com.tencent.ams.splash.rewarded.RewardedAdReporter;
import com.tencent.ams.xsad.rewarded.RewardedAd;
import com.tencent.ams.xsad.rewarded.RewardedAdError;
import com.tencent.ams.xsad.rewarded.e;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.rewardedad.controller.utils.c_2;

/**
 * Forwards rewarded ad errors to the reporter.
 */
public class RewardedAdErrorReporter implements e {

    /**
     * Only the patch hook runs here; the class holds no state.
     */
    public RewardedAdErrorReporter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21851, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @CallSuper
    public void ʻ(RewardedAd ad, RewardedAdError exception) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21851, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, ad, exception);
            return;
        }
        // The error is converted by c_2 before it is handed to RewardedAdReporter.
        RewardedAdReporter.ʼ(c_2.ʻ(exception));
    }
}
