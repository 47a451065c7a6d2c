/*
 * Forwards setAnimationFromUrl to a LottieAnimationView with the same arguments. When the remote
 * switch "enable_lottie_view_hook" is on, the call is posted to the main thread; otherwise it runs
 * directly on the caller's thread.
 */
package com.tencent.news.ui.lottie.hook;

import android.content.res.Resources;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.utils.ThreadUtil;

/**
 * LottieAnimationView hook，开关打开时丢到主线程后执行
 */
@Keep
public class LottieAnimationViewHook {

    private static boolean enableHook() {
        // The switch is read on every call, not cached in this class.
        return RDConfig.getSwitch("enable_lottie_view_hook");
    }

    public static void setAnimationFromUrl(
            final LottieAnimationView view, final String url, final String cacheKey,
            final LottieAnimationView.CacheStrategy cacheStrategy,
            @DrawableRes final int defaultDrawable,
            @DrawableRes final int defaultErrorDrawable,
            final Resources resources) {

        if (enableHook()) {
            // When posted, the animation is set later rather than before this method returns. The
            // final parameters are captured by the lambda.
            ThreadUtil.runOnMainThread(() ->
                    view.setAnimationFromUrl(url, cacheKey,
                            cacheStrategy, defaultDrawable, defaultErrorDrawable, resources));
        } else {
            view.setAnimationFromUrl(url, cacheKey, cacheStrategy,
                    defaultDrawable, defaultErrorDrawable, resources);
        }
    }

}
