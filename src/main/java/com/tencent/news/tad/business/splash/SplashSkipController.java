/*
 * Router-exposed contract for a skip-enabled flag, splash show and hide notifications, a query for
 * whether the splash is showing, and release.
 */
package com.tencent.news.tad.business.splash;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface SplashSkipController {

    boolean isSkipEnabled();

    void setSkipEnabled(boolean enabled);

    void onSplashHide();

    void onSplashShow();

    boolean isSplashShowing();

    void release();
}
