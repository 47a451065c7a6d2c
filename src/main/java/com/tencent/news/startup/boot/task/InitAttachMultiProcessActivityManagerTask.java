package com.tencent.news.startup.boot.task;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.boot.Task2;
import com.tencent.news.global.AppInfo2;

/**
 * Startup task that hands the application object to ActivityMonitor. When a patch redirector is
 * registered for a method, the patched version runs instead and the original body is skipped.
 */
public class InitAttachMultiProcessActivityManagerTask extends Task2 {
    public InitAttachMultiProcessActivityManagerTask() {
        super("InitAttachMultiProcessActivityManagerTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3427, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3427, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        attachMultiProcessActivityManager();
    }

    public void attachMultiProcessActivityManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3427, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Needs the Application to exist already, so this task must run after the application
        // object has been created.
        ActivityMonitor.init(AppInfo2.getApplication());
    }
}
