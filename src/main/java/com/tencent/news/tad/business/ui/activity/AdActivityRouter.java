/*
 * Router-exposed contract that returns the splash, web and detail Activity classes and tests
 * whether a given Activity is an ad activity.
 */
package com.tencent.news.tad.business.ui.activity;

import android.app.Activity;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface AdActivityRouter {

    Class<?> getSplashActivityClass();

    Class<?> getWebActivityClass();

    Class<?> getDetailActivityClass();

    boolean isAdActivity(Activity activity);
}
