/*
 * Carries the failure reason from SplashEventListener.onAdFailed onto the UI thread, where
 * SplashView.handleSplashEnd treats 1 as a skip and 3 as a direct main-page start.
 */
package com.tencent.news.ui.view;

public class SplashEndRunnable implements Runnable {
    public final SplashEventListener eventListener;
    public final int cause;

    public SplashEndRunnable(SplashEventListener eventListener, int cause) {
        this.eventListener = eventListener;
        this.cause = cause;
    }

    @Override
    public void run() {
        eventListener.requestConsumer.pickOutThread.splashView.handleSplashEnd(cause);
    }
}
