/*
 * Starts network status monitoring and network/storage setup, adds a shortcut when the OEM config
 * hides the download entry, and records whether the call stack passes through the Xposed bridge.
 * execute runs initStartupStage, initConfigIfEnabled and checkXposedHook in that order.
 * initStartupStage registers the network listener before AppBootTasks.initNetworkAndStorage runs.
 * Every method first asks PatchRedirectCenter for a redirector under class id 3503 and its method
 * index; when one exists, the call is handed over and the body is skipped.
 */
package com.tencent.news.startup.boot.task.maintask.afterstartup;

import android.util.Log;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.BootTask;
import com.tencent.news.config.OemConfig;
import com.tencent.news.config.ShortcutUtil;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.log.LogFacade;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.startup.boot.AppBootTasks;
import com.tencent.news.utils.AppUtil;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.renews.network.netstatus.NetStatusManager;
import com.tencent.renews.network.netstatus.NetworkStatus;

//需要在第一次UI绘制出来后立即加载的内容
public class InitAfterStartupUiTask extends BootTask {

    public InitAfterStartupUiTask() {
        super("InitAfterStartupUiTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3503, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3503, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        initStartupStage();
        initConfigIfEnabled();
        checkXposedHook();
    }

    public void checkXposedHook() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3503, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The exception is never thrown; it is created only to capture the frames of the current
        // call chain as text. If that text contains android.xposed.XposedBridge, the device is
        // flagged.
        Exception exception = new RuntimeException("check xposed");
        if (Log.getStackTraceString(exception).contains("android.xposed.XposedBridge")) {
            // Both branches write the flag, so a true value saved earlier is reset to false when
            // the frame is absent.
            PrefsHelper.saveSpecialDeviceFlag(true);
        } else {
            PrefsHelper.saveSpecialDeviceFlag(false);
        }
    }

    public void initConfigIfEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3503, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Runs only when the OEM config hides the download entry; ShortcutUtil then decides
        // whether a shortcut is actually added.
        if (OemConfig.getInstance().isHideDownloadEntry()) {
            ShortcutUtil.addShortcutIfNeeded(AppUtil.getGlobalApplication());
        }
    }

    /**
     * 进行启动阶段的初始化
     */
    public void initStartupStage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3503, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        registerNetStatusListener();
        AppBootTasks.initNetworkAndStorage();
    }

    public void registerNetStatusListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3503, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Logs the status at registration time, before any change event arrives, so later
        // NetStatusChange lines have a starting point.
        LogFacade.warnMessage("NetStatusInfo", "cur: " + NetStatusHelper.getStatusInfo());
        // 监听网络变化
        NetStatusManager.getInstance().addNetStatusListener(InitAfterStartupUiTask::onNetStatusChanged);
    }

    /**
     * Static method reference, so the listener holds no task instance. Every transition in either
     * direction logs both states and posts ListWriteBackEvent.create(20) on the RxBus.
     */
    public static void onNetStatusChanged(NetworkStatus fromStatus, NetworkStatus toStatus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3503, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, fromStatus, toStatus);
            return;
        }
        LogFacade.warnMessage("NetStatusChange", "from " + fromStatus + "to " + toStatus);
        RxBus.getInstance().post(ListWriteBackEvent.create(20));
    }
}
