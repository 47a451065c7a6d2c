/*
 * Issues the splash SDK request once PickOutSplashThread has passed its gates, and closes the
 * trace section that PickOutSplashThread.run opened.
 */
package com.tencent.news.ui.view;

import com.tencent.ams.splash.core.SplashManager;
import com.tencent.news.qnrouter.service.Consumer;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.splash.SplashSkipController;
import com.tencent.news.tad.business.splash.SplashViewProvider;
import com.tencent.news.tad.common.config.AdConfigService;
import com.tencent.news.utils.performance.TraceHelper;

public class SplashRequestConsumer implements Consumer {
    public final PickOutSplashThread pickOutThread;

    public SplashRequestConsumer(PickOutSplashThread pickOutThread) {
        this.pickOutThread = pickOutThread;
    }

    public void requestSplash(SplashViewProvider combinedSplashResult) {
        // A provider whose splash is already ready makes the request unnecessary; a null provider
        // falls through to the request.
        if (combinedSplashResult!= null && combinedSplashResult.isSplashReady()) {
            pickOutThread.splashView.reportLoss(24);
            // Ends the section opened in PickOutSplashThread.run; on the request path the second
            // endSection below ends it.
            TraceHelper.endSection();
            return;
        }
        // Cleared before the request so a stale timeout flag does not make SplashAdShowRunnable
        // drop the new ad.
        pickOutThread.splashView.mIsAdLoadTimeout = false;
        Services.callMayNull(SplashSkipController.class, SplashRequestConsumer::markAdLoaded);
        TraceHelper.beginSection("QN-SplashActivity-requestSplashAd");
        SplashManager.requestSplashAd(new SplashEventListener(this));
        AdConfigService adConfigService = Services.get(AdConfigService.class);
        if (adConfigService != null && adConfigService.isConfigLoaded()) {
            // The countdown listener is registered only when the ad config has loaded.
            SplashManager.setStateListener(new SplashAdViewProvider(this));
        }
        TraceHelper.endSection();
        TraceHelper.endSection();
    }

    private static void markAdLoaded(SplashSkipController c) {
        c.setSkipEnabled(true);
    }

    @Override
    public void apply(Object o) {
        requestSplash((SplashViewProvider) o);
    }
}
