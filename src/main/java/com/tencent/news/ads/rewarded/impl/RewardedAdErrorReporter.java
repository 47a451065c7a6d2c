/*
 * Reports rewarded-ad load failures. As a RewardedAdLoadListener, onAdFailedToLoad passes the
 * RewardedAdError through RewardedAdErrorMapper.mapErrorCode and hands the result to
 * RewardedAdReporter.reportAdLoadFailed.
 */
package com.tencent.news.ads.rewarded.impl;

import androidx.annotation.CallSuper;

import com.tencent.ams.splash.rewarded.RewardedAdReporter;
import com.tencent.ams.xsad.rewarded.RewardedAd;
import com.tencent.ams.xsad.rewarded.RewardedAdError;
import com.tencent.ams.xsad.rewarded.RewardedAdLoadListener;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.rewardedad.controller.utils.RewardedAdErrorMapper;

public class RewardedAdErrorReporter implements RewardedAdLoadListener {

    public RewardedAdErrorReporter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21851, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @CallSuper
    public void onAdFailedToLoad(RewardedAd ad, RewardedAdError exception) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21851, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, ad, exception);
            return;
        }
        // The error is converted by RewardedAdErrorMapper before it is handed to RewardedAdReporter.
        RewardedAdReporter.reportAdLoadFailed(RewardedAdErrorMapper.mapErrorCode(exception));
    }
}
