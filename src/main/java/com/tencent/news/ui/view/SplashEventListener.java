/*
 * Receives the splash SDK's callbacks for one request made by SplashRequestConsumer and routes
 * them back to SplashView through requestConsumer.pickOutThread.splashView. A ready ad goes to the
 * main-looper handler as a SplashAdShowRunnable, a failure to the UI thread as a
 * SplashEndRunnable, and a dismissal to the net pool as a SplashDismissRunnable. No-ad and error
 * callbacks update SplashView directly and clear effectSplashAdView, so later skip, dismiss or
 * main-page notices find no view.
 */
package com.tencent.news.ui.view;

import com.tencent.ams.splash.core.SplashAdViewFactory;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.news.performance.PageTimeTracker;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.startup.SplashReporter;
import com.tencent.news.tad.business.manager.StreamAdCoordinator;
import com.tencent.news.tad.business.splash.SplashSkipController;
import com.tencent.news.tad.business.splash.SplashViewProvider;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.performance.StartupTimeTracker;
import com.tencent.news.utils.performance.TraceHelper;

public class SplashEventListener implements SplashManager.SplashAdShowListener {

    public final SplashRequestConsumer requestConsumer;

    public SplashEventListener(SplashRequestConsumer requestConsumer) {
        this.requestConsumer = requestConsumer;
    }

    private static void resetAdLoaded(SplashSkipController c) {
        c.setSkipEnabled(false);
    }

    @Override
    public void onSplashWillShow() {
        // Records exposure: marks the network response time, reports the exposure, starts the
        // provider and forwards to the SplashManager2 callback when one is set.
        TraceHelper.beginSection("QN-SplashActivity-onSplashWillShow");
        requestConsumer.pickOutThread.splashView.mainLog("闪屏曝光（onSplashWillShow）");

        PageTimeTracker.markNetResponse();

        SplashReporter.INSTANCE.reportSplashExp();

        Services.callMayNull(SplashViewProvider.class, SplashViewProvider::onSplashStart);

        if (requestConsumer.pickOutThread.splashView.mSplashMgr.getCallback() != null) {
            requestConsumer.pickOutThread.splashView.mSplashMgr.getCallback().onSplashWillShow();
        }
        TraceHelper.endSection();
    }

    @Override
    public void onSplashDismissed() {
        TaskBridge.getDispatcher().postToNetPool(new SplashDismissRunnable(this));
    }

    @Override
    public void onSplashError() {
        requestConsumer.pickOutThread.splashView.mainLog("闪屏跳转（onJump）");
        SplashReporter.INSTANCE.reportSplashClick();
        if (requestConsumer.pickOutThread.splashView.mSplashMgr.getCallback() != null) {
            requestConsumer.pickOutThread.splashView.mSplashMgr.getCallback().onNaviOther();
        }
        // Cleared so informSkip, onDismiss and onMainPageInitFinish no longer touch the ad view
        // that was jumped from.
        requestConsumer.pickOutThread.splashView.effectSplashAdView = null;
        Services.callMayNull(SplashViewProvider.class, SplashViewProvider::reset);
    }

    @Override
    public void onNoAd() {
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG,
                "requestSplashAd onNonAd wordThread");
        requestConsumer.pickOutThread.splashView.mainLog("闪屏空单（onNonAd）");
        // Without this removal the protector would call showNoAd a second time once the timeout
        // expires.
        requestConsumer.pickOutThread.splashView.mAdHandler.removeCallbacks(requestConsumer.pickOutThread.splashView.splashAdLoadProtector);
        requestConsumer.pickOutThread.splashView.showNoAd();
        Services.callMayNull(SplashSkipController.class, SplashEventListener::resetAdLoaded);
        requestConsumer.pickOutThread.splashView.effectSplashAdView = null;
    }

    @Override
    public void onAdReady(SplashAdViewFactory splashAd) {
        TraceHelper.beginSection("QN-SplashActivity-splashOnStart");
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG,
                "requestSplashAd onStart wordThread");
        requestConsumer.pickOutThread.splashView.mainLog("闪屏数据拉取成功（onStart）");
        // With a null factory nothing is shown and the protector stays posted, so the main page
        // still opens when the timeout fires.
        if (splashAd != null) {
            requestConsumer.pickOutThread.splashView.mAdHandler.postAtFrontOfQueue(new SplashAdShowRunnable(this, splashAd));
        }
        Services.callMayNull(StreamAdCoordinator.class, StreamAdCoordinator::release);
        PageTimeTracker.markFirstFrame();
        TraceHelper.endSection();
    }

    @Override
    public void onAdFailed(int reason) {
        // handleSplashEnd changes views and handler callbacks, so it is moved to the UI thread.
        AdCoreUtils.runOnUiThread(new SplashEndRunnable(this, reason));
    }
}
