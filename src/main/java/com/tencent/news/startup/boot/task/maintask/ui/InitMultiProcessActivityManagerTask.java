/*
 * Startup task that sets up app foreground tracking and several launch-time hooks. It initializes
 * AppForegroundLifecycle with the application and a remotely configured background trigger span,
 * preloads the "L5_user_growth" feature and notifies SplashSkipController that the splash is
 * hidden. It then registers the translucent-activity listener and starts the silent push callback.
 * The steps run in that order in execute7, which a redirector under class id 3541 can replace.
 */
package com.tencent.news.startup.boot.task.maintask.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.applifecycle.AppForegroundLifecycle;
import com.tencent.news.boot.Task2;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.splash.SplashSkipController;
import com.tencent.news.user.growth.olympic.PushSilentCallback;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.video.compat.TranslucentActivityLifecycleCompat;

public class InitMultiProcessActivityManagerTask extends Task2 {

    public InitMultiProcessActivityManagerTask() {
        // The task name passed here differs from the class name.
        super("InitMainAttachMultiProcessActivityManagerTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3541, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3541, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The span is read once here and handed to init, so this call uses the value configured at
        // startup.
        final long backgroundTriggerSpan = RemoteValueConfig.getBackgroundTriggerSpan();
        AppForegroundLifecycle.init(AppInfo2.getApplication(), backgroundTriggerSpan);
        Services.getMayNull(PreloadableFeature.class, "L5_user_growth", PreloadableFeature::preload);
        Services.callMayNull(SplashSkipController.class, SplashSkipController::onSplashHide);
        TranslucentActivityLifecycleCompat.INSTANCE.registerActivityListener();

        // 离线推送处理
        PushSilentCallback silentCallback = Services.get(PushSilentCallback.class);
        if (silentCallback != null) {
            silentCallback.onStart();
        }
    }
}
