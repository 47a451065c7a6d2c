package com.tencent.ads.provider;

import android.view.View;

/**
 * Hooks for the app to take over placing and closing the landing page view.
 */
public interface AdLandingPageProvider {

    /**
     * app跳转到落地页View相关逻辑
     *
     * @param landingPageView 落地页View
     * @param isJumpedToApp 是否跳转到App

     * @return true表示自行将落地页View添加到视频播放页；false 则sdk自行添加landingPageView
     */
    boolean onLandingPageOpen(View landingPageView, boolean isJumpedToApp);

    /**
     * app关闭落地页View的相关处理
     *
     * @param landingPageView 落地页View
     * @param isJumpedToApp 是否跳转到App

     * @return true表示自行处理落地页的关闭，sdk不再处理；false 则sdk自行关闭landingPageView
     */
    boolean onLandingPageClose(View landingPageView, boolean isJumpedToApp);
}
