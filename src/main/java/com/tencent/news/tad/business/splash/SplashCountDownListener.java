/*
 * Shows a countdown on a splash skip button, driven by SplashManager state callbacks.
 * onStateChanged lets through only a first tick or a strictly smaller value, stores it in
 * lastCountDown, and posts a UI-thread task. That task lazily reveals the splash view's own skip
 * view, creates a TextView through the SplashViewProvider service, and writes the count into it.
 * onStateReset clears both fields so the next countdown starts fresh. Subclasses supply the
 * SplashAdView through getSplashAdView, which may return null.
 */
package com.tencent.news.tad.business.splash;

import android.view.View;
import android.widget.TextView;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.splash.core.SplashAdView;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.common.util.AdLoggerHolder;

import java.util.Locale;

/**
 * 开屏播放监听器，负责倒计时视图展示
 */
public abstract class SplashCountDownListener implements SplashManager.StateListener {

    /**
     * Created lazily on the UI thread on the first accepted tick and reused afterwards; it is null
     * before then and after a reset.
     */
    public TextView skipView;
    /**
     * Last accepted countdown value; 0 means none has been accepted, which lets the next tick
     * through whatever its value.
     */
    public int lastCountDown = 0;

    public SplashCountDownListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21910, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 倒计时回调，只在倒计时减少时刷新跳过按钮
     */
    @Override
    public void onStateChanged(final int countDown) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21910, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, countDown);
            return;
        }
        AdLoggerHolder.getLogger().d("AdSplashPlayingListener", "onCountDown: " + countDown);
        // Example: after 5 is accepted, a repeated 5 or a 6 is dropped and a 4 is accepted.
        // Accepting 0 stores 0, so the tick after it is accepted even if it is larger.
        if (lastCountDown != 0 && lastCountDown <= countDown) {
            return;
        }
        // Set on the calling thread before the UI task runs, so later ticks are compared against
        // this value even if the text is not yet drawn.
        lastCountDown = countDown;

        // countDown is final so the anonymous Runnable can capture it; each accepted tick posts
        // its own task with zero delay.
        AdCoreUtils.runOnUiThread(new Runnable() {
            {
                // The instance initializer hands the redirector the outer listener and the
                // captured count when the task is built.
                IPatchRedirector runnableRedirector = PatchRedirectCenter.getRedirector(21909, (short) 1);
                if (runnableRedirector != null) {
                    runnableRedirector.redirect((short) 1, this, SplashCountDownListener.this, countDown);
                }
            }

            @Override
            public void run() {
                IPatchRedirector runnableRedirector = PatchRedirectCenter.getRedirector(21909, (short) 2);
                if (runnableRedirector != null) {
                    runnableRedirector.redirect((short) 2, this);
                    return;
                }
                // Only a task that finds no view builds one. showSkipView runs first, making the
                // splash ad view's own skip view visible before the provider creates its TextView
                // from the same SplashAdView.
                if (skipView == null) {
                    showSkipView();

                    skipView = Services.get(SplashViewProvider.class).createSkipView(getSplashAdView());
                    AdLoggerHolder.getLogger().d("AdSplashPlayingListener", "mSkipView：" + skipView);
                }

                // createSkipView may return null; the text is then not set, and creation is tried
                // again on the next accepted tick.
                if (skipView != null) {
                    // A count of 3 produces "3 跳过", with the number formatted for the default
                    // locale.
                    skipView.setText(String.format(Locale.getDefault(), "%d %s", countDown, "跳过"));
                }
            }
        }, 0L);
    }

    /**
     * 倒计时停止回调
     */
    @Override
    public void onStateReset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21910, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        AdLoggerHolder.getLogger().d("AdSplashPlayingListener", "onCountDownStoped");
        // Clearing allows a fresh skip view to be created on the next countdown; lastCountDown is
        // reset so the first tick of the next countdown is accepted.
        skipView = null;
        lastCountDown = 0;
    }

    public final void showSkipView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21910, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Two lookups can come back empty: without a SplashAdView, or without a skip view inside
        // it, the method returns with no change.
        SplashAdView splashAdView = getSplashAdView();
        if (splashAdView == null) {
            return;
        }

        View skipView = splashAdView.getSkipView();
        if (skipView == null) {
            return;
        }

        // Switches the view to VISIBLE only when it is not already visible; a visible view is left
        // untouched.
        if (skipView.getVisibility() != View.VISIBLE) {
            skipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Supplied by subclasses; a null result is tolerated by showSkipView and is passed unchanged
     * to createSkipView.
     */
    public abstract SplashAdView getSplashAdView();
}
