/*
 * Groups start-up workarounds for WebView caches, autofill and Samsung clipboard services.
 * checkCpuAbiChanged and scheduleCacheCleanup post work to the TaskBridge dispatcher, and both use
 * the "webview_gpu_cache_error" preferences: one keeps the last seen CPU ABI, the other a one-shot
 * flag for the WebView cache wipe. The cleanup itself is done by Arm64WebViewCompat and
 * AppArchUtil. The Samsung fixes use reflection and swallow every exception, so they do nothing on
 * devices without those classes. Each method, and the posted Runnable, defers to a
 * PatchRedirectCenter redirector when one is registered.
 */
package com.tencent.news.bugfix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.Field;

public class CompatFixer {

    public static void scheduleCacheCleanup() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32675, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            // Posting keeps the preference read and the cache deletion off the calling thread.
            TaskBridge.getDispatcher().post(() -> CompatFixer.deleteWebViewCacheOnce());
        }
    }

    public static void disableAutofill(View decorView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32675, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, decorView);
        } else if (decorView != null && Build.VERSION.SDK_INT >= 26) {
            // 8 is View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS: the decor view and all of
            // its children are skipped. Null views and API below 26 are ignored.
            decorView.setImportantForAutofill(8);
        }
    }

    // Points the Samsung clipboard manager's mContext at the application instead of an activity.
    public static void fixSemClipboardContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32675, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            try {
                // Runs only on Samsung devices (case-insensitive match on the manufacturer) at API
                // 23 or above; a missing class or field lands in the empty catch.
                if (Build.VERSION.SDK_INT >= 23 && PrivacyMethodHookHelper.getBuildManufacture().equalsIgnoreCase("samsung")) {
                    Object object = AppUtil.getGlobalApplication().getSystemService(Class.forName("com.samsung.android.content.clipboard.SemClipboardManager"));
                    if (object == null) {
                        return;
                    }
                    Class<Activity> activityClass = Activity.class;
                    Field declaredField = object.getClass().getDeclaredField("mContext");
                    // The field is written only when its declared type is Activity or a subclass
                    // of it.
                    if (activityClass.isAssignableFrom(declaredField.getType())) {
                        declaredField.setAccessible(true);
                        declaredField.set(object, AppUtil.getGlobalApplication());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Compares the ABI recorded on the previous run with cpuAbi on the dispatcher. Nothing is
     * cleared on the first run (no stored value), or when both match or are both empty. For
     * example, a stored "armeabi-v7a" and a cpuAbi of "arm64-v8a" clear the GPU cache and
     * uninstall plugins with native libraries, passing the old ABI along.
     */
    public static void checkCpuAbiChanged(final String cpuAbi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32675, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, cpuAbi);
        } else {
            TaskBridge.getDispatcher().post(new Runnable() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32674, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, cpuAbi);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32674, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    SharedPreferences sp = AppUtil.getSharedPreferences("webview_gpu_cache_error", 0);
                    String str = "last_cpu_abi";
                    String lastCpuAbi = sp.getString(str, null);
                    if (!(lastCpuAbi == null || StringUtil.isSameOrBothEmpty(lastCpuAbi, cpuAbi))) {
                        Arm64WebViewCompat.deleteWebViewGpuCache();
                        AppArchUtil.uninstallNativeSoPlugins(lastCpuAbi);
                    }
                    // Written on every run, including the first, so later launches have a value to
                    // compare. The stored value is Build.CPU_ABI, not the cpuAbi argument.
                    sp.edit().putString(str, Build.CPU_ABI).apply();
                }
            });
        }
    }

    // Initialises the Samsung clipboard UI manager with the application context.
    public static void fixSecClipboardUi(Application application) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32675, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, application);
            return;
        }
        String manufacturer = DeviceBrandUtil.getManufacturer();
        // Limited to Samsung devices on API 19 through 21 inclusive; a null manufacturer skips the
        // fix.
        if (manufacturer != null && manufacturer.toLowerCase().contains("samsung") && Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT <= 21) {
            try {
                // Looks up getInstance(Context) on the hidden class and hands it to o.ʻ together
                // with null and the application; any reflection failure is swallowed.
                o.ʻ(Class.forName("android.sec.clipboard.ClipboardUIManager").getDeclaredMethod("getInstance", Context.class), null, application);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The "cache_deleted" flag makes the wipe run only once until these preferences are cleared.
     * The flag is set even when deleteWebViewCache did nothing, such as below API 24 or with no
     * webview directory, because that method reports no outcome.
     */
    public static void deleteWebViewCacheOnce() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32675, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            return;
        }
        SharedPreferences sp = AppUtil.getSharedPreferences("webview_gpu_cache_error", 0);
        if (!sp.getBoolean("cache_deleted", false)) {
            Arm64WebViewCompat.deleteWebViewCache();
            sp.edit().putBoolean("cache_deleted", true).apply();
        }
    }
}
