/*
 * Application for a RePlugin host process. attachBaseContext runs first: it records the process
 * name, installs crash handling, attaches the context, starts services and may run privacy checks.
 * Those checks can mark the process silent or kill a non-main process, and onCreate then skips all
 * boot work when silent. In other cases it reports launch stages around BootManager.boot.
 * Single-argument startActivity preloads, forces a new task and may divert login intents through
 * LoginApi2. Both startActivity paths then let PipManager redirect before falling back to the
 * platform call.
 */
package com.tencent.news.system;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.mvrx.Mavericks;
import com.qihoo360.replugin.RePluginApplication;
import com.qihoo360.replugin.RePluginCallbacks;
import com.qihoo360.replugin.RePluginConfig;
import com.qihoo360.replugin.RePluginEventCallbacks;
import com.tencent.news.biz.push.api.PushApi;
import com.tencent.news.dynamicfeature.interfaces.FeatureLifecycle;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.cache.ImageCacheManager;
import com.tencent.news.log.LogFacade;
import com.tencent.news.login.module.api.LoginApi2;
import com.tencent.news.oem.OemSplashAlertUtil;
import com.tencent.news.perf.api.launch.LaunchService;
import com.tencent.news.perf.api.launch.LaunchTag;
import com.tencent.news.pip.PipManager;
import com.tencent.news.pmonitor.QNPMonitor;
import com.tencent.news.preloader.proxy.PreloadManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.replugin.util.PluginInstallHelper;
import com.tencent.news.replugin.util.TNPluginCallback;
import com.tencent.news.rx.RxBus;
import com.tencent.news.startup.boot.BootManager;
import com.tencent.news.startup.boot.task.CrashHandler;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.startup.StartupUtils;
import com.tencent.news.system.crash.CrashMonitor;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.DetailPlaceholder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.memory.Memory;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class BaseApplication extends RePluginApplication {

    /**
     * Stamps wall-clock and elapsed-realtime start values before any lifecycle callback runs.
     */
    public BaseApplication() {
        ProcessStatus.firstTime = System.currentTimeMillis();
        ProcessStatus.lastTime = SystemClock.elapsedRealtime();
    }

    /**
     * Special processes attach normally and leave enableReplugin untouched. Every other process
     * clears it first, and enableReplugin() later reads it through resolveAuthority.
     */
    private void attachPluginContext(Context baseContext) {
        // 特殊进程不受控
        if (ProcessStatus.isSpecialProcess()) {
            super.attachBaseContext(baseContext);
            return;
        }

        enableReplugin = false;

        superAttachBaseContext(baseContext);
    }

    /**
     * The tile process skips both checks. Each check, when it fails, makes the main process silent
     * and sends it to the init activity, while other processes exit with code 10 unless
     * shouldKeepProcess says to stay. Both checks can fire in one call.
     */
    private void checkPrivacyDialog(Context context) {
        if (ProcessStatus.isTileProcess()) {
            return;
        }

        if (OemSplashAlertUtil.canShowSplashAlert(context)) {
            if (ProcessStatus.isMainProcess()) {
                ProcessStatus.setSilent(true);
                StartupUtils.startInitActivityClearTask(context);
            } else {
                if (!ProcessStatus.shouldKeepProcess()) {
                    Process.killProcess(Process.myPid());
                    System.exit(10);
                }
            }
        }

        // 检查 Android 权限以及涉及隐私的动作
        PrivacyService privacyController = Services.get(PrivacyService.class);
        // A missing PrivacyService is treated as having authority.
        if (privacyController != null && !privacyController.hasAuthority(context)) {
            if (ProcessStatus.isMainProcess()) {
                ProcessStatus.setSilent(true);
                StartupUtils.restartInitIfNeeded(context);
            } else {
                if (!ProcessStatus.shouldKeepProcess()) {
                    Process.killProcess(Process.myPid());
                    System.exit(10);
                }
            }
        }
    }

    /**
     * If LoginApi2 is absent, neither the login flow nor the listener runs. Otherwise the listener
     * is called with a null view once login calls back.
     */
    public static void handleStartActivityInApp(Intent intent, View.OnClickListener listener) {
        LoginApi2 loginService = Services.get(LoginApi2.class);
        if (loginService != null) {
            loginService.startLogin(intent, () -> {
                if (listener != null) {
                    listener.onClick(null);
                }
            });
        }
    }

    /**
     * Returning true means the intent was taken over. The real start is deferred to the login
     * callback, and the caller must not start it again.
     */
    private boolean hookStartActivity(Intent intent) {
        LoginApi2 loginService = Services.get(LoginApi2.class);
        if (loginService == null || !loginService.isLoginIntent(intent)) {
            return false;
        }

        handleStartActivityInApp(intent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The collector hooks wrap the delayed start; the view they receive is null, as
                // passed by handleStartActivityInApp.
                EventCollector.getInstance().onViewClickedBefore(view);
                superStartActivity(intent);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        return true;
    }

    private void reportOnLowMemory() {
        // Runs on the task dispatcher instead of the low-memory callback's thread. Any exception
        // is swallowed, so failed reporting never propagates.
        TaskBridge.getDispatcher().post(() -> {
            try {
                final PropertiesSafeWrapper prop = new PropertiesSafeWrapper();

                ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                ActivityManager actMan = (ActivityManager) AppInfo2.getApplication()
                        .getSystemService(Context.ACTIVITY_SERVICE);
                actMan.getMemoryInfo(memInfo);
                prop.put("totalMem", memInfo.totalMem);
                prop.put("availMem", memInfo.availMem);
                prop.put("lowMemory", memInfo.lowMemory);
                prop.put("totalVssKb", Memory.INSTANCE.getMemoryBudget());
                prop.put("allocatedVssKb", Memory.INSTANCE.getVmSize());
                prop.put("process", ProcessStatus.getProcessName());
                BeaconReporter.trackCustomEventProps(this, "reportOnLowMemory", true, prop);
            } catch (Exception ignored) {
            }
        });
    }

    private void superStartActivity(Intent intent) {
        // PipManager receives a fallback that performs the normal start. A true result means it
        // handled the intent; otherwise it is started here.
        if (PipManager.redirectStartActivity(intent, () -> {
            super.startActivity(intent);
            return null;
        })) {
            return;
        }
        super.startActivity(intent);
    }

    @Override
    public void attachBaseContext(Context baseContext) {
        AppUtil.setApplication(this); // make app preparing as soon as possible
        // The process name must be set before isMainProcess is asked for the crash handler.
        String processName = ProcessStatus.initProcessName(baseContext);
        CrashHandler.INSTANCE.installHandler(this, ProcessStatus.isMainProcess(), processName);

        // The context is attached before Services.init and the monitors, which come after it.
        attachPluginContext(baseContext);
        Services.init(false);
        QNPMonitor.init(this);
        CrashMonitor.initRebirth(this); // 重生模式
        Services.callMayNull(FeatureLifecycle.class, t -> {
            t.onLoad(BaseApplication.this);
        });

        // The privacy checks and push-state refresh run only when DeviceBrandUtil.isEnabled() is
        // false.
        if (!DeviceBrandUtil.isEnabled()) {
            // 申请权限以及和隐私相关的内容
            checkPrivacyDialog(baseContext);
            Services.callMayNull(PushApi.class, PushApi::refreshPushState);
        }
    }

    @Override
    public RePluginCallbacks createCallbacks() {
        return new TNPluginCallback(this);
    }

    @Override
    public RePluginConfig createConfig() {
        return PluginInstallHelper.createConfig();
    }

    @Override
    public RePluginEventCallbacks createEventCallback() {
        return PluginInstallHelper.createEventCallbacks(this);
    }

    @Override
    public boolean enableReplugin() {
        return PluginInstallHelper.resolveAuthority(enableReplugin, this);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // 依次传递resource，就是把资源注册到其中。
        Services.callMayNull(FeatureLifecycle.class, t -> t.onInstall(BaseApplication.this, res));
        return res;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Silent is set by checkPrivacyDialog; a silent process skips launch reporting, feature
        // hooks and boot.
        if (ProcessStatus.isSilent()) {
            return;
        }

        Services.callMayNull(LaunchService.class, s -> s.reportStage(LaunchTag.AppOnAttach.INSTANCE));

        if (ProcessStatus.isMainProcess()) {
            // In the main process, loadTime and saveTime bracket Mavericks setup, the feature hook
            // and boot.
            ProcessStatus.loadTime = System.currentTimeMillis();
            Mavericks.INSTANCE.initialize(this, null, null);
        }

        Services.callMayNull(FeatureLifecycle.class, t -> {
            t.onBeforeInstall(BaseApplication.this);
        });

        // 和启动相关的内容
        BootManager.getInstance().boot();

        if (ProcessStatus.isMainProcess()) {
            ProcessStatus.saveTime = System.currentTimeMillis();
        }

        // 程序启动分阶段上报
        Services.callMayNull(LaunchService.class, s -> s.reportStage(LaunchTag.AppOnCreate.INSTANCE));
    }

    @Override
    public void onLowMemory() {
        // Only the main process logs, reports and releases images: it clears the whole image cache
        // while alive and only trims it otherwise. Every process still reaches super and the
        // DetailPlaceholder event.
        if (ProcessStatus.isMainProcess()) {
            LogFacade.warnMessage("ApplicationActivity","onLowMemory");
            reportOnLowMemory();

            ImageCacheManager mgr = ImageLoader.getInstance().getImageCache();
            if (mgr != null) {
                if (ProcessStatus.isAlive()) {
                    mgr.clearAll();
                } else {
                    mgr.trimAll();
                }
            }
        }

        super.onLowMemory();

        RxBus.getDefault().publish(new DetailPlaceholder());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void startActivity(Intent intent) {
        PreloadManager.preloadForIntent(intent);
        // Starting from the Application context requires a new task on Android.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!hookStartActivity(intent)) {
            superStartActivity(intent);
        }
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        // The two-argument variant skips preload, the new-task flag and the login hook; it only
        // lets PipManager redirect.
        if (PipManager.redirectStartActivity(intent, () -> {
            super.startActivity(intent, options);
            return null;
        })) {
            return;
        }
        super.startActivity(intent, options);
    }

}
