/*
 * Static hooks that a vertical video container calls with its player bridge; each one ignores its
 * arguments. The void hooks do nothing, and the queries return fixed answers: false for the
 * network-tip and page-lock checks, and -1 for the current index.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.view.View;

import com.tencent.news.video.ad.config.VideoMidAd;
import com.tencent.news.video.view.BaseNetworkTipsView;

public final class VerticalVideoContainerHelper {
    public static void onPageScrolled(VerticalVideoContainer.PlayerViewBridge playerViewBridge, float f, int i) {
    }

    public static void showMidAd(VerticalVideoContainer.PlayerViewBridge playerViewBridge, VideoMidAd videoMidAd) {
    }

    /**
     * Both network-tip queries answer false for any bridge and tips view.
     */
    public static boolean shouldShowNetworkTips(VerticalVideoContainer.PlayerViewBridge playerViewBridge, BaseNetworkTipsView baseNetworkTipsView) {
        return false;
    }

    public static void hideMidAd(VerticalVideoContainer.PlayerViewBridge playerViewBridge, VideoMidAd videoMidAd) {
    }

    public static boolean shouldHideNetworkTips(VerticalVideoContainer.PlayerViewBridge playerViewBridge, BaseNetworkTipsView baseNetworkTipsView) {
        return false;
    }

    public static void setCurrentIndex(VerticalVideoContainer.PlayerViewBridge playerViewBridge, int i) {
    }

    /**
     * Returns -1 whatever was passed to setCurrentIndex, because that setter stores nothing.
     */
    public static int getCurrentIndex(VerticalVideoContainer.PlayerViewBridge playerViewBridge) {
        return -1;
    }

    /**
     * These enable and disable setters, like the page lifecycle hooks below, leave the bridge
     * untouched.
     */
    public static void setTouchEnabled(VerticalVideoContainer.PlayerViewBridge playerViewBridge, boolean z) {
    }

    public static void setPlayEnabled(VerticalVideoContainer.PlayerViewBridge playerViewBridge, boolean z) {
    }

    /**
     * No page is reported as locked, whatever the bridge.
     */
    public static boolean isPageLocked(VerticalVideoContainer.PlayerViewBridge playerViewBridge) {
        return false;
    }

    public static void onPageViewAttached(VerticalVideoContainer.PlayerViewBridge playerViewBridge, View view) {
    }

    public static void onPageReset(VerticalVideoContainer.PlayerViewBridge playerViewBridge) {
    }

    public static void setRefreshEnabled(VerticalVideoContainer.PlayerViewBridge playerViewBridge, boolean z) {
    }

    public static void setScrollEnabled(VerticalVideoContainer.PlayerViewBridge playerViewBridge, boolean z) {
    }

    public static void onPageRelease(VerticalVideoContainer.PlayerViewBridge playerViewBridge) {
    }
}
