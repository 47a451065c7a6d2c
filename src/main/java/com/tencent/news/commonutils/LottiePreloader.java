package com.tencent.news.commonutils;

import android.content.Context;

import com.tencent.news.utils.AppUtil;

/**
 * Warms the Lottie loader cache with known animation URLs, so later plays need not wait for the
 * download.
 */
public class LottiePreloader {
    public static void preloadCommon(Context context) {
        com.airbnb.lottie.ext.loader.b.ˈ(context, LottieUrls.getDuanluoNumberLottie());
        com.airbnb.lottie.ext.loader.b.ˈ(context, LottieUrls.getDuanluoRocketLottie());
        com.airbnb.lottie.ext.loader.b.ˈ(context, LottieUrls.getDuanluoRocketV2Lottie());
        com.airbnb.lottie.ext.loader.b.ˈ(context, LottieUrls.getDuanluoGuideLottie());
    }

    public static void preloadHome(Context context) {
        com.airbnb.lottie.ext.loader.b.ˈ(context, LottieUrls.getTopicJoinLottie());
        com.airbnb.lottie.ext.loader.b.ˈ(context, LottieUrls.getTopicFollowLottie());
    }

    public static void preloadAll() {
        // Uses the application context because the caller passes none; this preload lives as long
        // as the process.
        com.airbnb.lottie.ext.loader.b.ˈ(AppUtil.getGlobalApplication(), LottieUrls.getDanmuLikeLottie());
    }
}
