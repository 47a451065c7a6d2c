/*
 * Builds the splash ad view for one display from the loader given at construction, choosing a
 * dynamic template view, a video view, an H5 view or the plain image view. Call setListener before
 * createSplashAdView, because the listener is passed to whichever view is built.
 */
package com.tencent.ams.splash.core;

import android.app.Activity;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.mosaic.SplashAdDynamicView;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.ams.splash.view.SplashAdH5View;
import com.tencent.ams.splash.view.SplashAdVideoView;

public class SplashAdViewFactory {
    public SplashAdLoader adLoader;
    public SplashManager.SplashAdShowListener listener;

    public SplashAdViewFactory(SplashAdLoader loader) {
        this.adLoader = loader;
    }

    public void setListener(SplashManager.SplashAdShowListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null when no loader is set. The loader's playround is advanced first, so every call
     * moves to the next round, even when the dynamic path is taken.
     */
    public SplashAdView createSplashAdView(Activity activity) {
        SplashAdView adView = null;
        if (adLoader != null) {
            adLoader.gotoNextPlayroundForDisplay();

            // 动态模板
            if (SplashConfig.getInstance().isEnableUseMosaicEngine() && TadUtil.isDynamicTemplateAllowed(
                    adLoader)) {
                SLog.d("SplashAdViewCreater", "createSplashAdView, SplashAdVideoView");
                // This branch returns before pingExposure, so this method reports no exposure for
                // dynamic template views.
                return new SplashAdDynamicView(activity, adLoader, listener);
            }

            // 在创建视图之前，先上报曝光
            adLoader.pingExposure();
            // 1: 视频，2: H5，其他: 图片
            if (adLoader.type == 1) {
                SLog.d("SplashAdViewCreater", "createSplashAdView, SplashAdVideoView");
                adView = new SplashAdVideoView(activity, adLoader, listener);
            } else if (adLoader.type == 2) {
                SLog.d("SplashAdViewCreater", "createSplashAdView, SplashAdH5View");
                adView = new SplashAdH5View(activity, adLoader, listener);
            } else {
                SLog.d("SplashAdViewCreater", "createSplashAdView, SplashAdView");
                adView = new SplashAdView(activity, adLoader, listener);
            }
        }
        return adView;
    }
}
