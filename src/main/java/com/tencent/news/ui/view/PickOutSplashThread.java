/*
 * Decides on a pool task whether a cold-start splash ad may be requested and starts the request if
 * so. After preparing the SDK, run tries the guide video, then passes a fixed chain of gates. Each
 * gate reports a loss code and falls back to the main page through SplashView.showNoAd. Only when
 * every gate passes does it arm SplashView's load timeout on the main-looper handler and hand off
 * to SplashRequestConsumer, which ends the trace section opened here.
 */
package com.tencent.news.ui.view;

import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.news.AppVersionInfo;
import com.tencent.news.shareprefrence.AppVersionPrefs;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.tad.business.manager.AdSwitchApi;
import com.tencent.news.tad.business.splash.SplashViewProvider;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.performance.StartupTimeTracker;
import com.tencent.news.utils.performance.TraceHelper;
import com.tencent.rdelivery.reshub.api.ResHubItem;

import kotlin.Unit;

public class PickOutSplashThread extends NamedPriorityTask {

    /**
     * The owning view; every later callback in the chain reaches SplashView through this field.
     */
    public final SplashView splashView;

    public PickOutSplashThread(SplashView splashView, String name) {
        super(name);
        this.splashView = splashView;
    }

    private void applyConfig(SplashViewProvider c) {
        c.prepareSplash(splashView.mContext);
    }

    @Override
    public void run() {
        // Each early return below ends this section itself; the request path leaves it for
        // SplashRequestConsumer.requestSplash, and the guide-video path for showNoAdFallback.
        TraceHelper.beginSection("QN-SplashActivity-pickOutSplash");
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG,
                "pickOutSplash workThread");
        splashView.mainLog("闪屏开始选单（SplashManager.start）");
        Services.callMayNull(SplashViewProvider.class, this::applyConfig);
        // The switch is read before SplashManager.start but tested only after the guide-video and
        // install checks.
        boolean mNoSplashOn = !splashView.isSplashOn();
        SplashManager.start(AppUtil.getGlobalApplication(),
                Services.call(SplashViewProvider.class).getSplashDuration());
        if (SplashGuideVideo.shouldShowSplashGuide() && splashView.getRoot() != null) {
            ResHubItem resItem = SplashGuideVideo.getSplashVideoResItem();
            if (resItem != null) {
                splashView.reportLoss(18);
                // The guide video takes over the start; the main page opens only when it calls
                // back showNoAdFallback.
                SplashGuideVideo.showSplashGuideVideo(splashView.getRoot(), resItem, this::showNoAdFallback);
                return;
            } else {
                SplashGuideVideo.preloadSplashVideo();
            }
        }
        if (AppVersionPrefs.isFreshInstallState()) {
            splashView.reportLoss(8);
            splashView.reportNoSplashDp3();
            splashView.showNoAd();
            TraceHelper.endSection();
            return;
        }
        // With the splash switch off the main page is shown and no request is made.
        if (mNoSplashOn) {
            splashView.reportLoss(17);
            splashView.showNoAd();
            TraceHelper.endSection();
            return;
        }
        PrivacyService privacyService = Services.get(PrivacyService.class);
        if (privacyService == null || !privacyService.hasAuthority(splashView.getContext())) {
            splashView.reportLoss(4);
            splashView.showNoAd();
            TraceHelper.endSection();
            return;
        }
        if (AppVersionPrefs.isFirstInstallState()) {
            splashView.reportLoss(11);
            splashView.reportNoSplashDp3();
            splashView.showNoAd();
            TraceHelper.endSection();
            return;
        }
        AdSwitchApi adSwitchApi = Services.get(AdSwitchApi.class);
        // A null service passes this gate, but isSplashOn has already returned false for a null
        // service, so that case stopped at the switch check.
        if (!(adSwitchApi != null ? adSwitchApi.isAdVisible() : true)) {
            splashView.reportLoss(7);
            splashView.reportNoSplashDp3();
            splashView.showNoAd();
            TraceHelper.endSection();
            return;
        }
        if (AppVersionInfo.isFeatureGate18() && splashView.notShowAdInPerformanceVersion()) {
            splashView.showNoAd();
            TraceHelper.endSection();
            return;
        }
        // A positive configured timeout is used as is; zero or a negative value gives 2000 ms. The
        // protector opens the main page unless SplashAdShowRunnable or onNoAd removes it first.
        int splashTotalTimeout = SplashConfig.getInstance().getSplashTotalTimeout();
        if (splashTotalTimeout > 0) {
            splashView.mAdHandler.postDelayed(
                    splashView.splashAdLoadProtector,
                    splashTotalTimeout);
        } else {
            splashView.mAdHandler.postDelayed(
                    splashView.splashAdLoadProtector,
                    2000);
        }
        Services.callMayNull(SplashViewProvider.class, new SplashRequestConsumer(this));
    }

    /**
     * Completion callback for the guide video: it opens the main page and closes the trace section
     * left open by run.
     */
    private Unit showNoAdFallback() {
        splashView.showNoAd();
        TraceHelper.endSection();
        return null;
    }
}
