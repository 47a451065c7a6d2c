/*
 * Requests Lottie animations ahead of use, in groups: four common ones, two for the home screen,
 * and one in preloadAll. Each call simply passes a LottieUrls address to
 * UrlAnimationLoader.preloadAnimation.
 */
package com.tencent.news.commonutils;

import android.content.Context;

import com.airbnb.lottie.ext.loader.UrlAnimationLoader;

import com.tencent.news.utils.AppUtil;

public class LottiePreloader {
    public static void preloadCommon(Context context) {
        UrlAnimationLoader.preloadAnimation(context, LottieUrls.getDuanluoNumberLottie());
        UrlAnimationLoader.preloadAnimation(context, LottieUrls.getDuanluoRocketLottie());
        UrlAnimationLoader.preloadAnimation(context, LottieUrls.getDuanluoRocketV2Lottie());
        UrlAnimationLoader.preloadAnimation(context, LottieUrls.getDuanluoGuideLottie());
    }

    public static void preloadHome(Context context) {
        UrlAnimationLoader.preloadAnimation(context, LottieUrls.getTopicJoinLottie());
        UrlAnimationLoader.preloadAnimation(context, LottieUrls.getTopicFollowLottie());
    }

    public static void preloadAll() {
        // preloadAll takes no context and uses the global Application instead, so it can run
        // without an Activity.
        UrlAnimationLoader.preloadAnimation(AppUtil.getGlobalApplication(), LottieUrls.getDanmuLikeLottie());
    }
}
