/*
 * Replaces the process-wide uncaught exception handler to keep the app alive after Java crashes,
 * and reports each stage to soft-held CrashListeners. installWithNativeHook wraps the previous
 * default handler. Silent exception types, a previous handler matching the keyword, or a disabled
 * flag all go straight to that old handler. Otherwise handleUncaughtException chooses between
 * suppressing a finalizer timeout, killing a disallowed process, and re-entering Looper.loop on
 * the crashed thread. installHandler is a simpler variant that restarts the top activity or app,
 * or kills the process. All settings are public fields read at crash time.
 */
package com.tencent.news.qnrebirth;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.framework.base.lifecycle.AppLifecycleManager;
import com.tencent.news.qnrebirth.utils.MainThreadHelper;
import com.tencent.news.qnrebirth.utils.RebirthHelper;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;

public class RebirthHandler {

    /**
     * Cleared by captureDefaultHandler when a non-platform default handler was already installed.
     * installHandler then forwards crashes instead of restarting.
     */
    public static boolean sEnabled = true;

    public Application application;
    public boolean enabled = true;
    public boolean useLooper = true;
    /**
     * Read only by the installHandler path.
     */
    public boolean restartActivity = true;
    /**
     * Consecutive Looper re-entries allowed. With 3, counts 1 to 3 loop again and count 4 ends the
     * loop.
     */
    public int maxRetries = 3;
    /**
     * Crashes at most this many ms apart count as consecutive. A longer gap resets the count to 1.
     */
    public int crashIntervalMs = 200;

    public Class<?> silentExceptionType = LinkageError.class;

    /**
     * Compared against the lowercased toString of the previous handler. A hit defers the crash to
     * that handler, and an empty keyword turns the check off.
     */
    public String handlerKeyword = "patch";

    /**
     * Copy-on-write lets listeners be added while a crash is being dispatched. Soft references let
     * listeners be collected; cleared entries are skipped, not removed.
     */
    public final List<Reference<RebirthFacade.CrashListener>> listeners = new CopyOnWriteArrayList<>();

    /**
     * 添加崩溃监听器（以软引用持有）
     */
    public RebirthHandler addListener(RebirthFacade.CrashListener listener) {
        if (listener == null) {
            return this;
        }
        listeners.add(new SoftReference<>(listener));
        return this;
    }

    /**
     * Entry point for native crashes: it registers the lifecycle listener, then calls onFatalCrash
     * on each live listener. A listener that throws does not stop the others.
     */
    public void notifyFatalCrash(Thread thread, Throwable throwable) {
        // 触发生命周期监听注册
        RebirthHelper.registerLifecycleListener();

        for (Reference<RebirthFacade.CrashListener> ref : listeners) {
            try {
                RebirthFacade.CrashListener listener = ref.get();
                if (listener != null) {
                    listener.onFatalCrash(thread, throwable);
                }
            } catch (Throwable t) {
                // 忽略监听器异常
            }
        }
    }

    /**
     * 设置默认启用该功能
     */
    public RebirthHandler setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * 设置是否用 Looper 恢复执行
     */
    public RebirthHandler setUseLooper(boolean use) {
        useLooper = use;
        return this;
    }

    /**
     * 设置连续多长时间内算作连续异常，超过该时间将不认为连续异常
     */
    public RebirthHandler setCrashIntervalMs(int intervalMs) {
        crashIntervalMs = intervalMs;
        return this;
    }

    /**
     * 返回默认的 handler（如果提前获取了会导致安装失败）
     */
    public static Thread.UncaughtExceptionHandler captureDefaultHandler() {
        // The handler is returned even when global restart is switched off, so it can still be
        // chained.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler != null && !handler.toString().contains("com.android.internal.os.RuntimeInit")) {
            Log.e("Rebirth", "install Rebirth in your Application.attachBaseContext()");
            sEnabled = false;
        }

        return handler;
    }

    /**
     * 指定该类型异常不触发恢复
     *
     * @param clazz 默认为 LinkageError
     */
    public RebirthHandler setSilentExceptionType(Class<?> clazz) {
        // Classes that are not Throwable are ignored, and the previous type is kept.
        if (Throwable.class.isAssignableFrom(clazz)) {
            silentExceptionType = clazz;
        }
        return this;
    }

    /**
     * 安装该异常处理类
     */
    public RebirthHandler installHandler(Application application) {
        this.application = application;

        // Captured before replacement, so forwarding reaches the earlier handler rather than this
        // one.
        final Thread.UncaughtExceptionHandler defaultHandler = captureDefaultHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                if (silentExceptionType != null && silentExceptionType.isAssignableFrom(e.getClass())) {
                    // 1. 支持用户关闭因某个异常自动重启
                    callUncaughtHandler(t, e, defaultHandler);
                    return;
                } else if (!TextUtils.isEmpty(handlerKeyword)
                        && defaultHandler != null
                        && defaultHandler.toString().toLowerCase().contains(handlerKeyword)) {
                    // 2. 如果此次应用使用了其他带有崩溃收集功能的 SDK，则执行该 SDK 的处理
                    callUncaughtHandler(t, e, defaultHandler);
                    return;
                }

                // 3. 只考虑调用 setEnable 的插件是否启用
                if (!isEnabled()) {
                    callUncaughtHandler(t, e, defaultHandler);
                    return;
                }

                // When restart is globally allowed, the old handler is never called. The app
                // either recreates or relaunches, or its process is killed.
                if (sEnabled) {
                    if (restartActivity && RebirthHelper.isProcessAllowed()) {
                        restartApp();
                    } else {
                        RebirthHelper.killProcess();
                    }
                } else {
                    callUncaughtHandler(t, e, defaultHandler);
                }
            }
        });

        RebirthHelper.initProcessName(application);
        AppLifecycleManager.getInstance().register(application);

        return this;
    }

    /**
     * 安装异常处理类，并启用 Native 层崩溃捕获
     */
    public RebirthHandler installWithNativeHook() {
        // Unlike installHandler, this does not call captureDefaultHandler, so sEnabled is left
        // untouched.
        final Thread.UncaughtExceptionHandler oldDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                if (silentExceptionType != null && silentExceptionType.isAssignableFrom(e.getClass())) {
                    // 1. 支持用户关闭因某个异常自动重启
                    callUncaughtHandler(t, e, oldDefaultHandler);
                    return;
                } else if (!TextUtils.isEmpty(handlerKeyword)
                        && oldDefaultHandler != null
                        && oldDefaultHandler.toString().toLowerCase().contains(handlerKeyword)) {
                    // 2. 如果此次应用使用了其他带有崩溃收集功能的 SDK，则执行该 SDK 的处理
                    callUncaughtHandler(t, e, oldDefaultHandler);
                    return;
                }

                // 3. 只考虑调用 setEnable 的插件是否启用
                if (!isEnabled()) {
                    // 通知捕获的崩溃监听器
                    notifyCrashing(t, e, 1);
                    // 交给之前的默认崩溃处理
                    callUncaughtHandler(t, e, oldDefaultHandler);
                    return;
                }

                // Each fresh Java crash starts at recovery count 1.
                handleUncaughtException(t, e, oldDefaultHandler, 1);
            }
        });

        // Native capture starts only after the Java handler is in place.
        NRecovery.install();
        return this;
    }

    public static boolean isGlobalEnabled() {
        return sEnabled;
    }

    /**
     * Static forwarders that expose handler state and steps to callers holding an instance.
     */
    public static boolean isRestartActivity(RebirthHandler rebirthHandler) {
        return rebirthHandler.restartActivity;
    }

    public static Class getSilentExceptionType(RebirthHandler rebirthHandler) {
        return rebirthHandler.silentExceptionType;
    }

    public static String getHandlerKeyword(RebirthHandler rebirthHandler) {
        return rebirthHandler.handlerKeyword;
    }

    public static void notifyCrashOf(RebirthHandler rebirthHandler, Thread t, Throwable e, int recoveryCount) {
        rebirthHandler.notifyCrashing(t, e, recoveryCount);
    }

    public static boolean checkEnabled(RebirthHandler rebirthHandler) {
        return rebirthHandler.isEnabled();
    }

    public static void forwardToHandler(RebirthHandler rebirthHandler, Thread t, Throwable e, Thread.UncaughtExceptionHandler oldDefaultHandler) {
        rebirthHandler.callUncaughtHandler(t, e, oldDefaultHandler);
    }

    public static void dispatchWithRetry(RebirthHandler rebirthHandler, Thread t, Throwable e, Thread.UncaughtExceptionHandler oldDefaultHandler, int recoveryCount) {
        rebirthHandler.handleUncaughtException(t, e, oldDefaultHandler, recoveryCount);
    }

    public final void handleUncaughtException(@Nullable Thread t,
                                              @Nullable Throwable e,
                                              @Nullable Thread.UncaughtExceptionHandler defaultHandler,
                                              int recoveryCount) {
        try {
            // Runs GC before notifying, to free memory for the recovery steps.
            if (e instanceof OutOfMemoryError) {
                forceGc();
            }

            notifyCrashing(t, e, recoveryCount);

            // A finalizer watchdog timeout is swallowed. The watchdog is stopped, the old handler
            // is not called, and the crashed thread just ends.
            if (isFinalizerTimeout(e)) {
                // finalize 超时导致 crash
                stopFinalizerWatchdog();
                return;
            }

            // The old handler is never called on this path either.
            if (!RebirthHelper.isProcessAllowed()) {
                // 1.5 秒后自动杀进程
                Thread.sleep(1500L);
                RebirthHelper.killProcess();
                return;
            }

            RebirthHelper.registerLifecycleListener();
            dispatchByThread(t, e, defaultHandler, recoveryCount);
        } catch (Throwable fe) {
            Log.e("Rebirth", fe.getMessage(), fe);

            // A failure inside recovery is forwarded in place of the original crash. The new
            // throwable goes to listeners and to the old handler.
            finishCrash(t, fe, defaultHandler, recoveryCount);
        }
    }

    /**
     * 强制GC回收
     */
    public final void forceGc() {
        // Three rounds, so objects freed by finalizers in one round can be collected in the next.
        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();

        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();

        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();
    }

    /**
     * 停止 FinalizerWatchdogDaemon
     */
    public static void stopFinalizerWatchdog() {
        // Uses reflection on platform-internal class names to reach the watchdog singleton and
        // call stop, which is declared on Daemons$Daemon.
        Class<?> daemon = RebirthHelper.loadClass("java.lang.Daemons$FinalizerWatchdogDaemon");
        Object impl = RebirthHelper.getFieldValue(daemon, "INSTANCE", null);
        RebirthHelper.invokeMethod("java.lang.Daemons$Daemon", "stop", impl, null, null);
    }

    public static boolean isFinalizerTimeout(Throwable ex) {
        // Only the platform's finalizer-timeout message matches; any other TimeoutException goes
        // through normal recovery.
        return ex instanceof TimeoutException
                && ex.getMessage() != null
                && ex.getMessage().contains(".finalize() timed out after");
    }

    public final void dispatchByThread(Thread t,
                                       Throwable e,
                                       Thread.UncaughtExceptionHandler defaultHandler,
                                       int recoveryCount) {
        // The main thread goes through dispatchCrash, which honours useLooper; every other thread
        // goes through handleNonLooperCrash.
        if (MainThreadHelper.isMainThread(t)) {
            dispatchCrash(t, e, defaultHandler, recoveryCount);
        } else {
            handleNonLooperCrash(t, e, defaultHandler,recoveryCount);
        }
    }

    public final void handleNonLooperCrash(Thread t, Throwable e, Thread.UncaughtExceptionHandler defaultHandler, int recoveryCount) {
        // Checks the looper of the thread running this handler, which for an uncaught exception is
        // the crashed thread.
        if (Looper.myLooper() == null) {
            // 当前 Thread 不是 looper 线程
            try {
                // Thread.run executes the thread's Runnable target again on this stack. A
                // throwable from it interrupts t and is dropped, and recovery is still reported.
                t.run();
            } catch (Throwable ignored) {
                t.interrupt();
            }

            notifyRecovered(t, e, recoveryCount);
        } else {
            // A background looper thread is re-looped even when useLooper is false.
            loopAndRecover(t, e, defaultHandler, recoveryCount);
        }
    }

    public final void dispatchCrash(Thread t,
                                    Throwable e,
                                    Thread.UncaughtExceptionHandler defaultHandler,
                                    int recoveryCount) {
        if (useLooper) {
            loopAndRecover(t, e, defaultHandler, recoveryCount);
        } else {
            // This path skips notifyDefaultHandled.
            callUncaughtHandler(t, e, defaultHandler);
        }
    }

    public final void loopAndRecover(Thread t,
                                     Throwable e,
                                     Thread.UncaughtExceptionHandler defaultHandler,
                                     int recoveryCount) {
        // Example with maxRetries 3 and crashIntervalMs 200: crashes 50 ms apart move the count 1,
        // 2, 3, 4. At 4 the loop ends and finishCrash receives 4. A crash 500 ms after the
        // previous one resets the count to 1, so widely spaced crashes are recovered again and
        // again.
        long lastTime = SystemClock.elapsedRealtime();
        Throwable lastException = e;
        int loopCount = recoveryCount;

        // Looper.loop normally blocks. Each caught crash re-enters it from this frame, which keeps
        // the thread alive.
        while (loopCount <= maxRetries) {
            try {
                if (!isEnabled()) {
                    callUncaughtHandler(t, lastException, defaultHandler);
                    return;
                }

                // Before every re-entry, the crashed activity is finished and recovery is reported
                // with the current count.
                finishCrashedActivity(t, lastException);
                notifyRecovered(t, lastException, loopCount);

                Looper.loop();
                // A normal return from Looper.loop also uses up one retry.
                loopCount++;
            } catch (Throwable crashed) {
                long currentTime = SystemClock.elapsedRealtime();
                // Looper.loop() 中的异常也需要对前面的异常添加引用，避免异常信息不能关联
                if (crashed.getCause() == null) {
                    try {
                        // initCause throws when the cause was already initialised, for example
                        // through a constructor; that is ignored.
                        crashed.initCause(lastException);
                    } catch (Throwable ignored) {
                    }
                }
                if (currentTime - lastTime <= crashIntervalMs) {
                    loopCount++;
                } else {
                    loopCount = 1; // reset to 1st crash
                }
                lastException = crashed;
                lastTime = currentTime;
                notifyCrashing(t, lastException, loopCount);
            }
        }

        // Passes on the last crash and its count.
        finishCrash(t, lastException, defaultHandler, loopCount);
    }

    /**
     * Last step: listeners get onDefaultHandled, then the old handler, if any, receives the
     * throwable.
     */
    public final void finishCrash(Thread t,
                                  Throwable lastException,
                                  Thread.UncaughtExceptionHandler defaultHandler,
                                  int loopCount) {
        notifyDefaultHandled(t, lastException, loopCount);

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, lastException);
        }
    }

    public final void finishCrashedActivity(Thread t, Throwable e) {
        // Only main-thread crashes are considered.
        if (!MainThreadHelper.isMainThread(t)) {
            return;
        }

        // Only one level is inspected: the direct cause when present, otherwise the exception
        // itself.
        Throwable cause = (e.getCause() != null ? e.getCause() : e);
        String report = Log.getStackTraceString(cause);
        // 结束出错的 Activity
        if (report.contains("android.app.Activity.performCreate")
                || report.contains("android.app.Activity.performResume")
                || report.contains("android.app.Activity.performPause")
                || report.contains("android.app.Activity.performStop")) {
            // Finishes the activity at index 1 from the top of the tracked stack, only when the
            // trace shows an Activity lifecycle callback.
            Activity activity = AppLifecycleManager.getInstance().getActivityFromTop(1);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public RebirthHandler restartApp() {
        // Recreates the tracked activity if there is one. Otherwise it relaunches the package's
        // launch intent; FLAG_ACTIVITY_NEW_TASK is required when starting from an Application
        // context.
        Activity activity = AppLifecycleManager.getInstance().getActivityFromTop(1);
        if (activity != null) {
            activity.recreate();
        } else {
            Intent intent = PrivacyMethodHookHelper.getLaunchIntentForPackage(application.getPackageManager(), application.getPackageName());
            if (intent != null) {
                intent.setPackage(null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
            }
        }

        return this;
    }

    public final void callUncaughtHandler(Thread t,
                                          Throwable e,
                                          Thread.UncaughtExceptionHandler defaultHandler) {
        // With no handler the crash is dropped, and the thread simply ends.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    /**
     * Reports a crash about to be recovered, with its consecutive count. Listener exceptions are
     * ignored.
     */
    public final void notifyCrashing(Thread t, Throwable e, int recoveryCount) {
        for (Reference<RebirthFacade.CrashListener> ref : listeners) {
            try {
                RebirthFacade.CrashListener listener = ref.get();
                if (listener != null) {
                    listener.onCrash(t, e, recoveryCount);
                }
            } catch (Throwable t1) {
                // 忽略监听器异常
            }
        }
    }

    /**
     * Reports that execution is resuming, with the count for this attempt.
     */
    public final void notifyRecovered(Thread t, Throwable e, int recoveryCount) {
        for (Reference<RebirthFacade.CrashListener> ref : listeners) {
            try {
                RebirthFacade.CrashListener listener = ref.get();
                if (listener != null) {
                    listener.onRecovered(t, e, recoveryCount);
                }
            } catch (Throwable t1) {
                // 忽略监听器异常
            }
        }
    }

    /**
     * Reports that recovery has given up and the crash goes to the old handler.
     */
    public final void notifyDefaultHandled(Thread t, Throwable e, int recoveryCount) {
        for (Reference<RebirthFacade.CrashListener> ref : listeners) {
            try {
                RebirthFacade.CrashListener listener = ref.get();
                if (listener != null) {
                    listener.onDefaultHandled(t, e, recoveryCount);
                }
            } catch (Throwable t1) {
                // 忽略监听器异常
            }
        }
    }
}
