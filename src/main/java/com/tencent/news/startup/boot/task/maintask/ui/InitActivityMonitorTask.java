/*
 * Startup task that attaches activity lifecycle monitoring to the global Application and then
 * looks up the "L5_privacy" preloadable feature. execute7 first registers ActivityMonitor and then
 * runs initActivityMonitor. That method registers the multi-process lifecycle observers,
 * initializes the monitor and initializes the activity counter, in that order. Both methods can be
 * replaced by a patch redirector under class id 3531.
 */
package com.tencent.news.startup.boot.task.maintask.ui;

import android.app.Application;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityCounter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.activitymonitor.ActivityMonitorInitializer;
import com.tencent.news.activitymonitor.applifecycle.MultiProcessLifecycleManager;
import com.tencent.news.boot.Task2;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.AppUtil;

public class InitActivityMonitorTask extends Task2 {

    public InitActivityMonitorTask() {
        super("InitActivityMonitorTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3531, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3531, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }

        ActivityMonitor.register(AppUtil.getGlobalApplication());
        initActivityMonitor(AppUtil.getGlobalApplication());

        // The value returned by getMayNull is not used here.
        Services.getMayNull(PreloadableFeature.class, "L5_privacy", PreloadableFeature::isPreloadEnabled);
    }

    public final void initActivityMonitor(Application application) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3531, (short) 3);
        if (redirector != null) {
            // The redirect receives the application argument along with this instance.
            redirector.redirect((short) 3, this, application);
            return;
        }
        MultiProcessLifecycleManager.INSTANCE.registerObservers();
        ActivityMonitorInitializer.init(application);
        ActivityCounter.initialize();
    }
}
