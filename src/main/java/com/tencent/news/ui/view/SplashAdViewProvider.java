/*
 * Countdown listener registered by SplashRequestConsumer that reads SplashView.effectSplashAdView
 * on each call, so it sees the current view, or null after the ad ends.
 */
package com.tencent.news.ui.view;

import com.tencent.ams.splash.core.SplashAdView;
import com.tencent.news.tad.business.splash.SplashCountDownListener;

public class SplashAdViewProvider extends SplashCountDownListener {
    public final SplashRequestConsumer requestConsumer;

    public SplashAdViewProvider(SplashRequestConsumer requestConsumer) {
        this.requestConsumer = requestConsumer;
    }

    @Override
    public SplashAdView getSplashAdView() {
        return requestConsumer.pickOutThread.splashView.effectSplashAdView;
    }
}
