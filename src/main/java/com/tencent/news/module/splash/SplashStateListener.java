/*
 * Callbacks fired at splash-screen stages; this type itself sets no order between them.
 */
package com.tencent.news.module.splash;

public interface SplashStateListener {

    //开机页进入等待MainPage初始化阶段
    void onSplashWaitMainPageInit();

    void onSplashWillShow();

    void onNaviOther();

    void onSplashFinshed(boolean isclick);

    void onAdvanceShowMain();

}
