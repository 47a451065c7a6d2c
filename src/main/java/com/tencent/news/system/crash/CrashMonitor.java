/*
 * Handles Java, native and ANR crash callbacks by logging and reporting them. It also counts
 * crashes that come less than a minute apart. Once that count passes a limit, it turns off patch,
 * plugin and app-bundle loading and marks the data directory for deletion. registerCrashHooks
 * connects the native crash callback and the extra-info provider to CrashReporter2 and subscribes
 * to startup events. initRebirth installs crashCallback on RebirthFacade so that Java crashes
 * reach it. The Java and native crash paths both end in recordCrash, which keeps the count and
 * timestamp in the startup preferences, and most paths end in CrashReporter.reportCrash. Every
 * method first asks PatchRedirectCenter for a redirector; if one exists, the call goes to it and
 * the method's own body is skipped.
 */
package com.tencent.news.system.crash;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.fresco.common.memory.MemoryTrimType;
import com.tencent.fresco.common.memory.MemoryTrimmableManager;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.AppVersionInfo;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.bugfix.Arm64WebViewCompat;
import com.tencent.news.bugly.CrashReporter2;
import com.tencent.news.bugly.CrashUploadCallback;
import com.tencent.news.clean.export.CleanScheduler;
import com.tencent.news.debug.DebugTips;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.oem.OemSplashAlertUtil;
import com.tencent.news.qnrebirth.RebirthFacade;
import com.tencent.news.qnrebirth.utils.MainThreadHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.startup.StartupUtils;
import com.tencent.news.startup.StartupPreferences;
import com.tencent.news.startup.event.StartupEvent;
import com.tencent.news.system.OomHelper;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.ReflectUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.sp.SharedPreferencesFactory;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.task.entry.TaskBridge;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;

/**
 * 用于接收crash信息回调
 */
public final class CrashMonitor {

    /**
     * Number of crashes inside the one-minute window that recordCrash accepts before it calls
     * handleContinuousCrash: 10 in debug builds, 2 otherwise.
     */
    public static final int crashCountLimit = AppVersionInfo.isDebugMode() ? 10 : 2;

    /**
     * Receives every report that onNativeCrash gets through notifyListeners. A copy-on-write list
     * lets callers add or remove listeners while a crash thread is iterating it, without a
     * ConcurrentModificationException.
     */
    public static final List<CrashUploadCallback> crashListeners = new CopyOnWriteArrayList<>();

    /**
     * Listener that initRebirth adds to RebirthFacade. Its four callbacks cover a new Java crash,
     * a fatal crash, a successful recovery and a crash that was left to the default handler.
     */
    public static final RebirthFacade.CrashListener crashCallback = new RebirthFacade.CrashListener() {
        {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15202, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public void onCrash(Thread thread, Throwable ex, int crashCount) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15202, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, new Object[]{this, thread, ex, Integer.valueOf(crashCount)});
                return;
            }
            if (ex instanceof OutOfMemoryError) {
                // 检查到OomError以后触发紧急回收
                onOutOfMemory();
            }
            LogFacade.logError("Rebirth", "[OnCrash]", ex, true);
            if (AppUtil.isDebugMode()) {
                DebugTips.showDebugMessage(Log.getStackTraceString(ex));
            }
            // Rebirth enablement is computed again on every crash, so a change to the remote
            // switch or the debug preference applies from this crash onward.
            final RebirthFacade rebirthFacade = RebirthFacade.getInstance();
            rebirthFacade.setEnabled(shouldEnableRebirth(AppInfo2.getApplication()));

            // Ignored push-process crashes stop here after being logged. They are never passed to
            // ClassMonitor, never counted in recordCrash and never reported.
            if (shouldSkipCrash(ex)) {
                return;
            }
            // ClassMonitor gets class-mismatch errors first, then the debug tip, the exception
            // reporter and the analytics report run. The crash-loop count, which may disable
            // patching or clear data, comes only after all of these.
            dispatchException(thread, ex);

            notifyCrashCount(crashCount);
            AppEnv.getExceptionReporter().reportError(ex);
            CrashReporter.reportCrash(CrashReporter.Type.JVM_CRASH, ex);
            checkCrashLoop(AppInfo2.getApplication());
            clearStaleData();
        }

        @Override
        public void onFatalCrash(Thread thread, Throwable throwable) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15202, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, thread, throwable);
                return;
            }
            // A fatal crash only adds to the crash-loop count and is logged; this callback sends
            // nothing to CrashReporter.
            checkCrashLoop(AppInfo2.getApplication());
            LogFacade.logError("Rebirth", "[OnNativeCrash]", throwable, true);
        }

        @Override
        public void onRecovered(Thread thread, Throwable ex, int crashCount) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15202, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, new Object[]{this, thread, ex, Integer.valueOf(crashCount)});
                return;
            }
            CrashReporter.reportCrash(CrashReporter.Type.JVM_RECOVERY_SUCCESS, ex);
        }

        @Override
        public void onDefaultHandled(Thread thread, Throwable ex, int crashCount) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15202, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, new Object[]{this, thread, ex, Integer.valueOf(crashCount)});
                return;
            }
            LogFacade.logError("CrashMonitor", "onRecoverFromJVMFailed, thread:" + thread, ex, true);
            CrashReporter.reportCrash(CrashReporter.Type.JVM_RECOVERY_FAIL, ex);
            // Finishing every activity happens only when recovery failed on the main thread of the
            // main process; for other threads or processes this callback only logs and reports.
            if (ProcessStatus.isMainProcess() && MainThreadHelper.isCurrentThreadMain()) {
                ActivityMonitor.finishAll();
            }
        }
    };

    public static void registerCrashHooks() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // 注册监听启动事件
        RxBus.getDefault().toObservable(StartupEvent.class)
                .subscribe(event -> onAppStartEvent(event));
        registerNativeCrashListener();
        registerUserDataProvider();
    }

    /**
     * Switches AAB and plugin loading back on, which reverses disableAppBundle and
     * disableReplugin. Those switches therefore stay off only until the next StartupEvent is
     * published.
     */
    public static void onAppStartEvent(final StartupEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, event);
            return;
        }
        // 收到启动事件以后，重新启用aab和replugin
        StartupPreferences.setAabEnabledByLocal(AppInfo2.getApplication(), true);
        StartupPreferences.setRepluginByLocalEnabled(AppInfo2.getApplication(), true);
    }


    public static void initRebirth(Application application) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, application);
            return;
        }
        RebirthFacade.getInstance().initialize(application);
        RebirthFacade.getInstance().addListener(crashCallback);
        // RebirthFacade receives a 2000 ms crash interval and VerifyError as its silent exception
        // type. What these settings do is decided inside RebirthFacade.
        RebirthFacade.getInstance().setCrashIntervalMs(2000);
        RebirthFacade.getInstance().setSilentExceptionType(VerifyError.class);
        RebirthFacade.getInstance().setEnabled(isRebirthEnabled(application));
        RebirthFacade.getInstance().setUseLooper(true);
        // Native crash handling in RebirthFacade is switched on only for OEM channel builds.
        RebirthFacade.getInstance().setNativeEnabled(OemSplashAlertUtil.isOemChannel());
    }

    /**
     * Result: false whenever the remote crash-recovery switch is off. Release builds return true
     * otherwise. Debug builds return true if AppVersionInfo.isFeatureGate13() is true, and
     * otherwise read enableRebirth from the startup preferences, which defaults to false. Example:
     * a debug build with the remote switch on, the gate closed and no stored value returns false.
     */
    public static boolean isRebirthEnabled(Context context) {
        boolean remoteEnabled;
        boolean featureGateOpen;
        boolean enabled;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, context);
        }
        remoteEnabled = RemoteValueConfig.isCrashRecoveryEnabled();
        if (remoteEnabled) {
            if (AppVersionInfo.isDebugMode()) {
                featureGateOpen = AppVersionInfo.isFeatureGate13();
                if (featureGateOpen) {
                    enabled = true;
                    return enabled;
                }
                enabled = StartupPreferences.getPreferences(context).getBoolean("enableRebirth", false);
            } else {
                enabled = true;
            }
            return enabled;
        }
        return false;
    }

    public static void clearStaleData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36);
            return;
        }
        clearCleanCache();
    }

    /**
     * CrashReporter2 calls this for each crash upload. A native crash adds to the crash-loop
     * count, may clear the WebView GPU cache, and is reported and logged. A non-native type whose
     * name contains the lowercase text "anr" is reported as an ANR; "ANR" in capitals does not
     * match. Any other type is only forwarded. Listeners are notified in every case, including a
     * null or empty crashType.
     */
    public static void onNativeCrash(boolean isNativeCrash, String crashType, String crashInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, new Object[]{Boolean.valueOf(isNativeCrash), crashType, crashInfo});
            return;
        }
        if (isNativeCrash) {
            recordCrash(AppInfo2.getApplication());
            checkWebViewInit(crashInfo);
            CrashReporter.reportCrash(CrashReporter.Type.NATIVE_CRASH, null);
            LogFacade.error("Rebirth", "[OnNativeCrash], " + crashInfo);
        } else if (!TextUtils.isEmpty(crashType) && crashType.contains("anr")) {
            CrashReporter.reportCrash(CrashReporter.Type.ANR, null);
        }
        notifyListeners(isNativeCrash, crashType, crashInfo);
    }

    public static void checkCrashLoop(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, context);
            return;
        }
        recordCrash(context);
    }

    public static void dispatchException(Thread thread, Throwable e) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, thread, e);
            return;
        }
        reportClassException(thread, e);
    }

    public static void notifyCrashCount(int crashCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, new Object[]{Integer.valueOf(crashCount)});
            return;
        }
        showCrashTip(crashCount);
    }

    public static void reportClassException(Thread thread, Throwable e) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, thread, e);
            return;
        }
        // Only ClassCastException and IncompatibleClassChangeError, together with its subclasses
        // such as NoSuchMethodError, are passed on. They go by reflection to the static
        // ClassMonitor.handleException, which is why the receiver is null.
        if (e instanceof ClassCastException || e instanceof IncompatibleClassChangeError) {
            ReflectUtils.invokeMethod("com.tencent.mobileqq.qfix.classmonitor.ClassMonitor", "handleException", null,
                    new Class[]{Thread.class, Throwable.class}, new Object[]{thread, e});
        }
    }

    public static void notifyListeners(Boolean isNativeCrash, String crashType, String crashInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, isNativeCrash, crashType, crashInfo);
            return;
        }
        // Each listener's onResult runs in turn on the crashing thread. A listener that throws
        // stops the loop, so the listeners after it are not called.
        for (CrashUploadCallback crashUploadCallback : crashListeners) {
            crashUploadCallback.onResult(isNativeCrash, crashType, crashInfo);
        }
    }

    public static void checkWebViewInit(String stack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, stack);
            return;
        }
        if (TextUtils.isEmpty(stack)) {
            return;
        }
        // Deletes the WebView GPU cache when the native crash info names the WebView constructor.
        // Null or empty info returns before the check.
        if (stack.contains("android.webkit.WebView.<init>")) {
            Arm64WebViewCompat.deleteWebViewGpuCache();
        }
    }

    /**
     * The stored count continues only when the previous crash was less than 60000 ms ago;
     * otherwise it restarts at 1. The window is measured from the previous crash, not from the
     * first one. Example with the release limit of 2: crashes at 0 s, 20 s and 50 s give counts 1,
     * 2 and 3, and the third exceeds the limit. A crash at 130 s then resets the count to 1,
     * because 80 s have passed.
     */
    public static void recordCrash(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, context);
            return;
        }
        long lastCrashTime = StartupPreferences.getPreferences(context).getLong("crashTimeStamp", 0);
        // 一分钟内的连续crash才累计次数
        boolean withinMinute = System.currentTimeMillis() - lastCrashTime < 60000;
        int lastCount = StartupPreferences.getPreferences(context).getInt("crashCount", 0);
        int crashCount = (withinMinute ? lastCount : 0) + 1;
        SharedPreferences.Editor editor = StartupPreferences.getPreferences(context).edit();
        editor.putLong("crashTimeStamp", System.currentTimeMillis());
        editor.putInt("crashCount", crashCount);
        // commit() writes synchronously, so the new count is on disk before this crash handling
        // goes on.
        editor.commit();
        if (crashCount > crashCountLimit) {
            handleContinuousCrash(context, crashCount);
        }
    }

    public static void handleContinuousCrash(Context context, int crashCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, context, crashCount);
            return;
        }
        disablePatch();
        disableReplugin();
        disableAppBundle();
        // One crash past the limit also marks the data directory for deletion. With the limit of
        // 2, count 3 only disables patch, plugin and bundle loading; count 4 and above also clear
        // data.
        if (crashCount > crashCountLimit + 1) {
            clearDataDir(context);
        }
    }

    public static void disableReplugin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17);
            return;
        }
        LogFacade.error("CrashMonitor", "disableReplugin");
        StartupPreferences.setRepluginByLocalEnabled(AppInfo2.getApplication(), false);
    }

    @SuppressLint({"ApplySharedPref"})
    public static void disablePatch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15);
            return;
        }
        LogFacade.error("CrashMonitor", "disablePatch");
        // Opens the sp_hotpatch preferences in mode 4, which is Context.MODE_MULTI_PROCESS, and
        // writes is_compatible as false with a synchronous commit.
        SharedPreferences.Editor edit = SharedPreferencesFactory
                .INSTANCE.openPreferences(AppUtil.getGlobalApplication(), "sp_hotpatch", 4).edit();
        edit.putBoolean("is_compatible", false);
        edit.commit();
    }

    public static void disableAppBundle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
            return;
        }
        LogFacade.error("CrashMonitor", "disableAab");
        StartupPreferences.setAabEnabledByLocal(AppInfo2.getApplication(), false);
    }

    public static void clearDataDir(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, context);
            return;
        }
        // The parent of getFilesDir() is the app's data directory. Each top-level entry except lib
        // is passed to StartupUtils.markFileForDeletion rather than deleted here. A null parent,
        // or a listing that returns null, ends the method before the log line.
        File parentFile = context.getFilesDir().getParentFile();
        if (parentFile == null) {
            return;
        }
        File[] listFiles = parentFile.listFiles((dir, name) -> acceptNonLibFile(dir, name));
        if (listFiles == null) {
            return;
        }
        for (File file : listFiles) {
            StartupUtils.markFileForDeletion(file);
        }

        LogFacade.error("CrashMonitor", "continuousCrash data dir");
    }

    public static boolean acceptNonLibFile(File dir, String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 25);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 25, dir, name);
        }
        // Only an entry named exactly "lib" is rejected; the match is case-sensitive, and every
        // other name is accepted.
        return !TextUtils.equals("lib", name);
    }

    public static void registerNativeCrashListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        // Adapts the upload callback of CrashReporter2 so that each native or other crash result
        // goes into onNativeCrash.
        Services.call(CrashReporter2.class).setUploadCallback(
                (isNativeCrash, crashType, crashInfo) -> onNativeCrash(isNativeCrash, crashType, crashInfo));
    }

    public static void registerUserDataProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            return;
        }
        Services.call(CrashReporter2.class).setExtraInfoProvider(CrashUserDataProvider.INSTANCE);
    }

    /**
     * Runs only in debug builds. It picks a message by where the crash happened: the push process,
     * a thread without a Looper, the main thread, or another Looper thread. Only the last two
     * messages include crashCount; for example, a third crash on the main thread shows the
     * main-thread message with 3 in it.
     */
    public static void showCrashTip(int crashCount) {
        String crashInfo;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{Integer.valueOf(crashCount)});
            return;
        }
        if (!AppUtil.isDebugMode()) {
            return;
        }

        if (ProcessStatus.isPushProcess()) {
            crashInfo = "oops~ PushProcess crash了!";
            postCrashTip(crashInfo);
        } else {
            Looper looper = Looper.myLooper();
            if (looper == null) {
                crashInfo = "非UI线程发生了crash，尝试复活！";
                postCrashTip(crashInfo);
            } else {
                if (MainThreadHelper.isCurrentThreadMain()) {
                    crashInfo = "主线程发生了第" + crashCount + "次crash，尝试复活！";
                    postCrashTip(crashInfo);
                } else {
                    crashInfo = "Looper线程发生了第" + crashCount + "次crash，尝试复活！";
                    postCrashTip(crashInfo);
                }
            }
        }
    }

    public static void postCrashTip(String tip) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, tip);
            return;
        }
        if (AppUtil.isDebugMode()) {
            // Debug mode is checked again because postCrashTip is public. The toast is posted
            // through the TaskBridge dispatcher instead of being shown on the crashing thread.
            TaskBridge.getDispatcher().post(() -> showTip(tip));
        }
    }

    public static void showTip(String tip) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, tip);
            return;
        }
        ToastHelper2.getInstance().showIfEnabled(tip);
    }

    /**
     * True only in the push process, for a TimeoutException whose message contains the finalizer
     * timeout text. A null message gives false.
     */
    public static boolean isFinalizerTimeout(Throwable e) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, e);
        }
        return ProcessStatus.isPushProcess() &&
                e instanceof TimeoutException &&
                e.getMessage() != null &&
                e.getMessage().contains(".finalize() timed out after");
    }

    /**
     * Matches any throwable type in the push process, going by its message text alone.
     */
    public static boolean isStatusBarIconCrash(Throwable e) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, e);
        }
        return ProcessStatus.isPushProcess() &&
                e.getMessage() != null &&
                e.getMessage().contains("Couldn't create icon: StatusBarIcon");
    }

    /**
     * Both checks require the push process, so no crash is ignored in any other process.
     */
    public static boolean shouldIgnoreCrash(Throwable e) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, e);
        }
        if (isFinalizerTimeout(e)) {
            LogFacade.warnMessage("CrashMonitor", "Crashed by Finalizer Timeout in PushProcess, Ignore and Restart.");
            return true;
        }
        if (isStatusBarIconCrash(e)) {
            LogFacade.warnMessage("CrashMonitor", "Crashed by Creating StatusBarIcon in PushProcess, Temporary Stop Foreground.");
            return true;
        }
        return false;
    }

    public static void clearCleanCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13);
            return;
        }
        // Swallows any Throwable from scheduling, so this clean-up step never throws out of the
        // crash callback.
        try {
            CleanScheduler.scheduleException();
        } catch (Throwable e) {
        }
    }

    public static boolean shouldSkipCrash(Throwable e) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 32);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 32, e);
        }
        return shouldIgnoreCrash(e);
    }

    public static void scheduleMemoryTrim() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            return;
        }
        // Trimming runs on the main thread through runOnMainThread, whatever thread hit the
        // OutOfMemoryError.
        MainThreadHelper.runOnMainThread(() -> trimMemory());
    }

    public static void onOutOfMemory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30);
            return;
        }
        scheduleMemoryTrim();
    }

    public static void trimMemory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27);
            return;
        }
        // Order: intermediate activities are finished first so their memory can be freed. The
        // MemoryTrimmableManager caches are then trimmed with the background low-memory type, a GC
        // is requested, and finally OomHelper.dumpAndSave runs.
        ActivityMonitor.finishIntermediates();
        MemoryTrimmableManager.getInstance().trim(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
        Runtime.getRuntime().gc();
        OomHelper.dumpAndSave();
    }

    public static boolean shouldEnableRebirth(Context applicationContext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15203, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, applicationContext);
        }
        // Gives the same answer as isRebirthEnabled; onCrash uses it to reset RebirthFacade on
        // each crash.
        return isRebirthEnabled(applicationContext);
    }
}
