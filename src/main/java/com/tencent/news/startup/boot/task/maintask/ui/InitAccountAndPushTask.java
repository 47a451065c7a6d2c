/*
 * Startup task that runs a fixed sequence of account, cache, push and event-subscription setup
 * steps from execute7. Each method first asks PatchRedirectCenter for a redirector under class id
 * 3540 with its own index. When one is returned, the call is forwarded to it and the local body is
 * skipped. execute7 calls initOemOauth and logoutViceAccountIfNeeded itself, so both run inside
 * that sequence: the OEM type update runs first, and the logout check runs after cache cleanup and
 * before the push service starts.
 */
package com.tencent.news.startup.boot.task.maintask.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.bugfix.CompatFixer;
import com.tencent.news.biz.push.api.PushApi;
import com.tencent.news.boot.Task2;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.oauth.AccountLogoutManager;
import com.tencent.news.oauth.MainAccountHelper;
import com.tencent.news.oauth.newstoken.NewsTokenManager;
import com.tencent.news.oauth.oem.OemDetector;
import com.tencent.news.oauth.phone.bind.BindAccountHelper;
import com.tencent.news.olympic.controller.OlympicForegroundState;
import com.tencent.news.pmonitor.QNPMonitor;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.AppVersionPrefs;
import com.tencent.news.startup.boot.AppBootTasks;
import com.tencent.news.startup.utils.DataVersionUtil;
import com.tencent.news.startup.utils.StartupModeHelper;
import com.tencent.news.utils.LogUtils;

public class InitAccountAndPushTask extends Task2 {

    public InitAccountAndPushTask() {
        // Registers under the name "InitGlobalMainTask", the same string that the
        // InitGlobalMainTask class passes to its own super call.
        super("InitGlobalMainTask");
        // The constructor redirect has no early return because nothing follows it in the body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3540, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3540, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        initOemOauth();
        AppBootTasks.cleanupCache();
        StartupModeHelper.applyStartupMode();
        CompatFixer.scheduleCacheCleanup();

        // Runs after the cache and startup-mode steps and before the push service starts and the
        // login event subscriptions are made.
        logoutViceAccountIfNeeded();

        //视频 preload
        Services.getMayNull(PreloadableFeature.class, "L5_video", PreloadableFeature::isPreloadEnabled);

        Services.callMayNull(PushApi.class, pushApi -> pushApi.startPushService());

        // 监听 sso 手机登录成功/失败
        BindAccountHelper.INSTANCE.subscribeEvents();
        NewsTokenManager.subscribeEvents();

        QNPMonitor.updateReportParam(DataVersionUtil.getDataVersionWithSuffix());
        AppBootTasks.runDeferredTask();

        OlympicForegroundState.INSTANCE.subscribeEvents();
    }

    /**
     * 针对6596升级版本，我们需要注销已有的登录态
     */
    public final void logoutViceAccountIfNeeded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3540, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        LogUtils.logInfo("logoutViceAccountBefore6596: ", AppVersionPrefs.getVersionUpgradeState() +
                " ver "+AppVersionPrefs.getUpdateVersionCode());
        // Logs out only when the upgrade state equals 2 and the recorded update version code is
        // below 6596. For example, state 2 with version 6590 logs out, while state 2 with 6596, or
        // any other state, leaves accounts untouched.
        if (AppVersionPrefs.getVersionUpgradeState() == 2 && AppVersionPrefs.getUpdateVersionCode() < 6596) {
            int lastLoginType = MainAccountHelper.getLoginType();
            // Login type 0 is cleared with flag 1 and type 1 with flag 0, while types -1 and 4 are
            // cleared with both flags; every call passes true, and any other type does nothing.
            switch (lastLoginType) {
                case 0:
                    AccountLogoutManager.logoutWithTipFlag(1, true);
                    break;
                case 1:
                    AccountLogoutManager.logoutWithTipFlag(0, true);
                    break;
                case -1:
                case 4:
                    AccountLogoutManager.logoutWithTipFlag(0, true);
                    AccountLogoutManager.logoutWithTipFlag(1, true);
                    break;
                default:
                    break;
            }
        }
    }

    public void initOemOauth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3540, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        OemDetector.updateOemType();
    }
}
