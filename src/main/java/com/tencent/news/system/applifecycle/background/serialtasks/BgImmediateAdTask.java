/*
 * Immediately tells the splash skip controller, if registered, to run onSplashShow when the app
 * goes to the background.
 */
package com.tencent.news.system.applifecycle.background.serialtasks;

import com.tencent.news.boot.Task2;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.splash.SplashSkipController;

/**
 * 需要立即执行的广告相关
 */
public class BgImmediateAdTask extends Task2 {
    public BgImmediateAdTask() {
        super("BgImmediateAdTask");
    }

    @Override
    public void execute7() {
        Services.callMayNull(SplashSkipController.class, SplashSkipController::onSplashShow);
    }
}
