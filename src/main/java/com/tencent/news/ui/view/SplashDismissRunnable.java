/*
 * Posted to the net pool by SplashEventListener.onSplashDismissed; it tells SplashManager2 to show
 * the main page early and hides the stream ad when a StreamAdCoordinator service exists.
 */
package com.tencent.news.ui.view;

import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.manager.StreamAdCoordinator;

public class SplashDismissRunnable implements Runnable {
    public final SplashEventListener eventListener;

    public SplashDismissRunnable(SplashEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void run() {
        eventListener.requestConsumer.pickOutThread.splashView.mSplashMgr.notifyAdvanceShowMain();
        Services.callMayNull(StreamAdCoordinator.class, StreamAdCoordinator::hideStreamAd);
    }
}
