/*
 * Wraps any View as a SplashBannerController whose lifecycle callbacks do nothing.
 */
package com.tencent.ams.splash.view.banner;

import android.view.View;

public class ViewBannerController implements SplashBannerController {

    public View view;

    public ViewBannerController(View v) {
        this.view = v;
    }


    @Override
    public void onSwitchForeground() {
        // do nothing.
    }

    @Override
    public void onSwitchBackground() {
        // do nothing.
    }

    @Override
    public void release() {
        // do nothing.
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * There is no BannerViewController, so callers get null.
     */
    @Override
    public BannerViewController getBannerViewController() {
        return null;
    }
}
