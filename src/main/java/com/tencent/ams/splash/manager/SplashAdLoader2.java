/*
 * Starts a splash order request: each call builds a new SplashOrderListener with a fresh UUID, a
 * null second argument and false, then sends it.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.http.SplashOrderListener;

/**
 * 开屏AD loader
 */
public class SplashAdLoader2 {
    private static final String TAG = "TadSplashExecutor";

    public static void requestSplashAd() {
        SLog.d(TAG, "requestSplashAd");
        new SplashOrderListener(AdCoreUtils.getUUID(), null, false)
                .sendRequest();
    }
}
