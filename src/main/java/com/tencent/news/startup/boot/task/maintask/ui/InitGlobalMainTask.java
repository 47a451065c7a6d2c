/*
 * Startup task that runs five global steps in a fixed order. These are cache cleanup, applying the
 * startup mode, scheduling compat cache cleanup, updating the monitoring report parameter with the
 * suffixed data version, and running deferred boot tasks. The same five calls, in the same order,
 * also appear in InitAccountAndPushTask.execute7, interleaved with account and push steps.
 */
package com.tencent.news.startup.boot.task.maintask.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.bugfix.CompatFixer;
import com.tencent.news.boot.Task2;
import com.tencent.news.pmonitor.QNPMonitor;
import com.tencent.news.startup.boot.AppBootTasks;
import com.tencent.news.startup.utils.DataVersionUtil;
import com.tencent.news.startup.utils.StartupModeHelper;

public class InitGlobalMainTask extends Task2 {

    public InitGlobalMainTask() {
        super("InitGlobalMainTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3533, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3533, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        AppBootTasks.cleanupCache();
        StartupModeHelper.applyStartupMode();
        CompatFixer.scheduleCacheCleanup();
        QNPMonitor.updateReportParam(DataVersionUtil.getDataVersionWithSuffix());
        // Deferred boot tasks run last, after the report parameter already carries the current
        // data version.
        AppBootTasks.runDeferredTask();
    }
}
