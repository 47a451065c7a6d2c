/*
 * Groups separate startup steps as static methods. These steps install a TaskBridge logger, start
 * an asynchronous OAID fetch, run version-change cache cleanup, and set up network status and
 * storage, including an external-storage broadcast receiver. The methods share no state with each
 * other; each acts through static helpers of other classes, after first deferring to a redirector
 * when one exists. BootThreadPool.execute reads the logger set by registerTaskEntry to decide
 * whether to wrap boot tasks for monitoring.
 */
package com.tencent.news.startup.boot;

import android.content.IntentFilter;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.cleanup.utils.CleanUtil;
import com.tencent.news.report.OaidManager;
import com.tencent.news.system.ExternalStorageReceiver;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.StoragePathUtil;
import com.tencent.renews.network.netstatus.NetStatusHelper;

public class AppBootTasks {
    public static void registerTaskEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3396, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            // The logger turns task monitoring on only in debug mode and sends task log lines to
            // LogFacade as warnings.
            TaskBridge.setLogger(new TaskBridge.TaskLogger() {

                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3395, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, (Object) this);
                    }
                }

                @Override // com.tencent.news.task.entry.TaskBridge.TaskLogger
                public boolean isMonitorEnabled() {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3395, (short) 2);
                    return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 2, (Object) this)).booleanValue() : AppUtil.isDebugMode();
                }

                @Override // com.tencent.news.task.entry.TaskBridge.TaskLogger
                public void log(String str, String str2) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3395, (short) 3);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 3, (Object) this, (Object) str, (Object) str2);
                    } else {
                        com.tencent.news.log.LogFacade.warnMessage(str, str2);
                    }
                }
            });
        }
    }

    public static void runDeferredTask() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3396, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6);
        }
    }

    public static void flushReports() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3396, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4);
        } else {
            // The local body only starts an asynchronous OAID fetch on the OaidManager singleton;
            // it does not wait for the result.
            OaidManager.getInstance().fetchOaidAsync();
        }
    }

    public static void cleanupCache() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3396, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3);
        } else {
            CleanUtil.cleanOnVersionChange();
        }
    }

    public static void initNetworkAndStorage() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3396, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5);
            return;
        }
        // Network status is refreshed first; the storage steps below do not depend on its result.
        NetStatusHelper.refreshAndCheckConnected();
        // The flag is set when space is sufficient.
        StoragePathUtil.storageFlag = StoragePathUtil.hasEnoughSpace();
        // An IntentFilter with no data scheme does not match intents that carry data. These media
        // broadcasts carry a file: URI, so the scheme must be added for the receiver to get any of
        // the four actions.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.MEDIA_MOUNTED");
        intentFilter.addDataScheme("file");
        intentFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        intentFilter.addAction("android.intent.action.MEDIA_REMOVED");
        intentFilter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
        // Registered on the application context through the BroadcastReceiverMonitor wrapper, so
        // the receiver is tied to the application rather than to any one screen.
        com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(AppUtil.getGlobalApplication(), new ExternalStorageReceiver(), intentFilter);
    }
}
