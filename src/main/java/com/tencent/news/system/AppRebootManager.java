/*
 * Ends the current process when a reboot is pending. The static pendingReboot flag is read and
 * cleared by rebootIfNeeded, which then calls killProcess. killProcess exits at once if no page
 * activity is open; otherwise it asks the app lifecycle manager to exit after a remotely
 * configured span. rebootReasons is only ever read, for the log lines. Each method first offers
 * the call to a redirector, and when one is supplied its body is skipped.
 */
package com.tencent.news.system;

import androidx.annotation.MainThread;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.log.LogFacade;
import com.tencent.news.system.applifecycle.AppLifecycleManager;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.status.ProcessStatus;

import java.util.HashSet;

@MainThread
public class AppRebootManager {
    /**
     * Nothing in this class sets this to true; it is only read and reset here.
     */
    public static boolean pendingReboot;
    public static HashSet<Integer> rebootReasons;

    public static void rebootIfNeeded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15133, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        boolean z = pendingReboot;
        LogFacade.warnMessage("reboot", "reBootIfNeed isPendingReBoot:" + z);
        if (z) {
            // Clearing the flag before killing means a second call will not schedule another
            // delayed exit while the first one is still waiting.
            pendingReboot = false;
            killProcess();
        }
    }

    public static void killProcess() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15133, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        // With no page activities open, nothing visible is lost, so the process exits immediately
        // with status 0.
        if (ActivityMonitor.getPageActivities().size() == 0) {
            LogFacade.warnMessage("reboot", "kill myself process:" + ProcessStatus.getProcessName() + " because of " + rebootReasons);
            System.exit(0);
            return;
        }
        LogFacade.warnMessage("reboot", "kill myself process:" + ProcessStatus.getProcessName() + " because of " + rebootReasons + "1 minute later");
        // Holding the application object's monitor makes this scheduling run one at a time with
        // any other code that locks the same object.
        synchronized (AppUtil.getGlobalApplication()) {
            AppLifecycleManager.getInstance().exitAppDelayed(RemoteValueConfig.getRebootAppSpan());
        }
    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15133, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        } else {
            // When a redirector handles the static initializer, these defaults are not set:
            // rebootReasons stays null and the log lines print "null".
            pendingReboot = false;
            rebootReasons = new HashSet<>();
        }
    }
}
