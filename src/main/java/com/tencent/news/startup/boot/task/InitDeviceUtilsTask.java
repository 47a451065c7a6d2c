/*
 * Initializes DeviceIdHelper at startup, passing whether AppVersionInfo.isFeatureGate13 holds;
 * that same gate also adds the ".alpha" suffix to the crash-report app id in InitBuglyTask. Like
 * the other tasks, a redirector found for execute7 or initDeviceUtils replaces that method's body.
 */
package com.tencent.news.startup.boot.task;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.AppVersionInfo;
import com.tencent.news.boot.Task2;
import com.tencent.news.utilshelper.DeviceIdHelper;

public class InitDeviceUtilsTask extends Task2 {
    public InitDeviceUtilsTask() {
        super("InitDeviceUtilsTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3432, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3432, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        initDeviceUtils();
    }

    public void initDeviceUtils() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3432, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The gate is read at the moment this runs, not cached by the task.
        DeviceIdHelper.init(AppVersionInfo.isFeatureGate13());
    }
}
