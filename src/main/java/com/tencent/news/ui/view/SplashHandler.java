/*
 * Main-looper handler that SplashView uses for its timeout protectors and for
 * SplashAdShowRunnable. Posted Runnables are run by Handler.dispatchMessage without reaching
 * handleMessage, so handleMessage only logs plain messages and notes when the view has already
 * finished.
 */
package com.tencent.news.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.news.tad.common.util.AdLoggerHolder;

public class SplashHandler extends Handler {

    public final SplashView splashView;

    public SplashHandler(SplashView splashView, Looper mainLooper) {
        super(mainLooper);
        this.splashView = splashView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        AdLoggerHolder.getLogger().v("SplashView", "handleMessage:" + msg);
        if (splashView.isFinished) {
            AdLoggerHolder.getLogger().i("SplashView", "handleMessage already quit");
        }
    }
}
