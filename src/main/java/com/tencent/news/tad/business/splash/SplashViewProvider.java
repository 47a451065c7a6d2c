/*
 * Router-exposed contract that covers splash preparation, display into a container with a duration
 * and an ad slot, start and end callbacks, teardown and reset, and skip-view binding and creation.
 * SplashCountDownListener calls createSkipView with its SplashAdView to build the countdown text
 * view.
 */
package com.tencent.news.tad.business.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.news.module.splash.SplashAdSlot;
import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface SplashViewProvider {

    void prepareSplash(Context context);

    void showSplash(Context context, ViewGroup splashContainer, int duration, SplashAdSlot adSlot);

    boolean isSplashReady();

    void onSplashStart();

    void onSplashEnd();

    void destroySplash(Context context);

    void reset();

    void bindSkipView(View skipView);

    TextView createSkipView(View tdLogo);

    int getSplashDuration();
}
