/*
 * Contract for a banner view: measuring, exposing its View, animating, releasing.
 */
package com.tencent.ams.splash.view.banner;

import android.view.View;

public interface BannerViewController {

    int measureWidth(int width, int height);

    void release();

    View getView();

    void start();

    void stop();
}
