/*
 * Startup task that enables debug tooling and then copies installed plugins when needed.
 * enableDebugTools acts only in debug mode: it suppresses the platform warning about non-SDK
 * interface use, registers a user-action lifecycle tracer, applies server config and starts the
 * DebugApi service when one is found. disableHiddenApiWarning repeats the debug-mode check and
 * also returns early below Android P. It then uses reflection in two independent try blocks, so a
 * failure in the first does not stop the second. Every method can be replaced by a redirector
 * under class id 3537.
 */
package com.tencent.news.startup.boot.task.maintask.ui;

import android.os.Build;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.Task2;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.ServerConfig;
import com.tencent.news.startup.boot.task.maintask.ui.util.BackupInstalledPluginHelper;
import com.tencent.news.ui.debug.DebugApi;
import com.tencent.news.ui.utils.UserActionTraceHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class InitDebugTask extends Task2 {

    public InitDebugTask() {
        super("InitDebugTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3537, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3537, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // 开启调试，如果需要用可以开，
        enableDebugTools();

        //应用管理
        BackupInstalledPluginHelper.copyInstalledPluginIfNeeded();
    }

    public void enableDebugTools() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3537, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        if (AppUtil.isDebugMode()) {

            disableHiddenApiWarning(); // 禁用android p"调用了非SDK接口"的警告

            AppUtil.getGlobalApplication().registerActivityLifecycleCallbacks(new UserActionTraceHelper.ActivityLifecycleTracer());

            ServerConfig.applyServerConfig();
            // Services.get can return null here, which is why start is guarded by the null check.
            final DebugApi debug = Services.get(DebugApi.class);
            if (debug != null) {
                debug.start();
            }
        }
    }

    public final void disableHiddenApiWarning() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3537, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }

        // The check is repeated here so the method stays inert if it is called directly outside
        // debug mode.
        if (!AppUtil.isDebugMode()) {
            return;
        }

        // Below API 28 the warning this method suppresses does not apply, so the reflection is
        // skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        try {
            Class<?> cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> ctor = cls.getDeclaredConstructor(String.class);
            ctor.setAccessible(true);
        } catch (Exception ignored) {
            // A failure in this lookup is logged and does not prevent the second try block from
            // running.
            SLog.logException(ignored);
        }

        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            // currentActivityThread is a static method, so no instance is needed to call it.
            Method method = cls.getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            Object activityThread = o.ʻ(method, null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Setting mHiddenApiWarningShown to true on the current ActivityThread marks the
            // warning as already shown.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception ignored) {
            SLog.logException(ignored);
        }
    }
}
