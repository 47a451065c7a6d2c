/*
 * Puts a ready splash ad on screen after SplashEventListener.onAdReady posts this to the front of
 * SplashView's main-looper handler. The load-timeout protector runs on the same handler, so either
 * it has already fired and this run drops the ad, or this run removes it before it can fire. The
 * run then creates the ad view, binds the skip view, adds it full screen, settles the wait for the
 * main page and shows the ad.
 */
package com.tencent.news.ui.view;

import android.view.ViewGroup;

import com.tencent.ams.splash.core.SplashAdViewFactory;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.splash.SplashViewProvider;
import com.tencent.news.utils.performance.StartupTimeTracker;
import com.tencent.news.utils.performance.TraceHelper;

public class SplashAdShowRunnable implements Runnable {
    public final SplashEventListener eventListener;
    public final SplashAdViewFactory splashAd;

    public SplashAdShowRunnable(SplashEventListener eventListener, SplashAdViewFactory splashAdData) {
        this.eventListener = eventListener;
        this.splashAd = splashAdData;
    }

    private void attachSplashAdView(SplashViewProvider c) {
        c.bindSkipView(eventListener.requestConsumer.pickOutThread.splashView.effectSplashAdView);
    }

    private static void notifyAdShown(SplashViewProvider c) {
        c.onSplashEnd();
    }

    @Override
    public void run() {
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG,
                "requestSplashAd onStart UIThread");

        // Set by splashAdLoadProtector after the main page was already started, so the ad is
        // dropped and a loss is reported.
        if (eventListener.requestConsumer.pickOutThread.splashView.mIsAdLoadTimeout) {
            eventListener.requestConsumer.pickOutThread.splashView.errorLog("闪屏拉取超时", null);
            eventListener.requestConsumer.pickOutThread.splashView.reportLoss(19);
            return;
        }
        TraceHelper.beginSection("QN-SplashActivity-createSplashAdView");
        // Removed before anything else so the timeout cannot open the main page under the ad.
        eventListener.requestConsumer.pickOutThread.splashView.mAdHandler.removeCallbacks(
                eventListener.requestConsumer.pickOutThread.splashView.splashAdLoadProtector);
        eventListener.requestConsumer.pickOutThread.splashView.mSplashMgr.holdSplash();
        eventListener.requestConsumer.pickOutThread.splashView.effectSplashAdView = splashAd.createSplashAdView(
                eventListener.requestConsumer.pickOutThread.splashView.mContext);
        // Must follow the assignment above, since attachSplashAdView reads effectSplashAdView.
        Services.callMayNull(SplashViewProvider.class, c -> attachSplashAdView(c));
        eventListener.requestConsumer.pickOutThread.splashView.addView(
                eventListener.requestConsumer.pickOutThread.splashView.effectSplashAdView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An ad that waits for the main page is released at once if
        // SplashView.onMainPageInitFinish has already run. Otherwise the callback is told and a
        // 2000 ms protector releases the ad anyway, unless onMainPageInitFinish removes that
        // protector first.
        if (eventListener.requestConsumer.pickOutThread.splashView.effectSplashAdView.isNeedMainPageInitFinish()) {
            if (eventListener.requestConsumer.pickOutThread.splashView.mIsMainPageInitFinish) {
                eventListener.requestConsumer.pickOutThread.splashView.effectSplashAdView.notifyMainPageInitFinish();
            } else {
                if (eventListener.requestConsumer.pickOutThread.splashView.mSplashMgr.getCallback() != null) {
                    eventListener.requestConsumer.pickOutThread.splashView.mSplashMgr.getCallback().onSplashWaitMainPageInit();
                }
                eventListener.requestConsumer.pickOutThread.splashView.mAdHandler.postDelayed(
                        eventListener.requestConsumer.pickOutThread.splashView.notifyMainPageInitFinishProtector, 2000);
            }
        }
        eventListener.requestConsumer.pickOutThread.splashView.effectSplashAdView.showSplashAd();
        eventListener.requestConsumer.pickOutThread.splashView.mainLog("闪屏View上屏成功（showSplashAd）");
        // The provider's onSplashEnd is invoked only after the ad is shown.
        Services.callMayNull(SplashViewProvider.class, c -> notifyAdShown(c));
        TraceHelper.endSection();
    }
}
