/*
 * Chooses startup work from the stored version-upgrade state and records the chosen start type,
 * and for some states the update version code, in StartFromManager's pending fields.
 * applyStartupMode is the entry point: state 2 leads to runStartupTask, state 3 to
 * resetLaunchTimer and state 1 to initStartup. Each method first defers to a PatchRedirectCenter
 * redirector when one is returned.
 */
package com.tencent.news.startup.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.item.db.ItemDiskCache;
import com.tencent.news.history.api.HistoryManager;
import com.tencent.news.oauth.ThirdPartyAccountManager;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.AppVersionPrefs;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.shell.ShellConfig;
import com.tencent.news.startup.event.StartupEvent;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.upgrade.ShellUpdatePrefs;

public class StartupModeHelper {
    public static void resetLaunchTimer(int updateCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15042, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{Integer.valueOf(updateCode)});
            return;
        }
        // Clears ItemDiskCache; updateCode is passed on only in the redirected call.
        ItemDiskCache.INSTANCE.clearCache();
    }

    public static void runStartupTask(final int updateCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15042, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{Integer.valueOf(updateCode)});
            return;
        }
        // The work runs on the background pool, so applyStartupMode returns before the cache is
        // cleared or the event is published.
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask() {
            {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(15041, (short) 1);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 1, this, updateCode);
                }
            }

            @Override
            public void run() {
                IPatchRedirector taskRedirector = PatchRedirectCenter.getRedirector(15041, (short) 2);
                if (taskRedirector != null) {
                    taskRedirector.redirect((short) 2, this);
                    return;
                }
                ItemDiskCache.INSTANCE.clearCache();
                // With the lite flag set, the lite state becomes 3, the flag is reset and the
                // update is marked as coming from the shell; otherwise it is marked as not from
                // the shell and a StartupEvent carrying updateCode goes out on RxBus.
                // HistoryManager.onResume is reached in both cases.
                if (PrefsHelper.isLiteFlag()) {
                    ShellConfig.lite_state = "3";
                    PrefsHelper.resetLiteFlag();
                    ShellUpdatePrefs.setUpdateFromShell(true);
                } else {
                    ShellUpdatePrefs.setUpdateFromShell(false);
                    RxBus.getDefault().publish(new StartupEvent(updateCode));
                }
                Services.callMayNull(HistoryManager.class, HistoryManager::onResume);
            }
        });
    }

    public static void applyStartupMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15042, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        int currentType = AppVersionPrefs.getVersionUpgradeState();
        // Logs out the Wx account only when the state is non-zero, the stored OAuth is available
        // and the saved accounts version is below 1; for example state 2 with version 0 logs out,
        // while state 0 never does.
        if (!(currentType == 0 || !WeixinSpHelper.getOAuth().isAvailable() || WeixinSpHelper.getAccountsSaveVersion() >= 1)) {
            ThirdPartyAccountManager.logoutWxAccount();
        }
        // State 0 records type 0 and does nothing else; state 1 records type 1 and calls
        // initStartup; states 2 and 3 also store the update version code in pendingStartFlag
        // before starting their work; any other state changes nothing.
        if (currentType != 0) {
            if (currentType == 1) {
                StartFromManager.pendingStartType = 1;
                initStartup();
            } else if (currentType != 2) {
                if (currentType == 3) {
                    StartFromManager.pendingStartType = 3;
                    StartFromManager.pendingStartFlag = AppVersionPrefs.getUpdateVersionCode();
                    resetLaunchTimer(AppVersionPrefs.getUpdateVersionCode());
                }
            } else {
                StartFromManager.pendingStartType = 2;
                StartFromManager.pendingStartFlag = AppVersionPrefs.getUpdateVersionCode();
                runStartupTask(AppVersionPrefs.getUpdateVersionCode());
            }
        } else {
            StartFromManager.pendingStartType = 0;
        }
    }

    public static void initStartup() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15042, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        }
    }
}
