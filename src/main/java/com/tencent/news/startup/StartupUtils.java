/*
 * Static helpers around app start: the WebView preload decision, launching the app or its
 * InitAppActivity, opening system settings or a URL, renaming a file with a "_del" suffix, and
 * reading the version code. launchApp replays an intent saved in StartupPreferences once and then
 * clears it; otherwise it uses launchAppPackage. restartInitIfNeeded and launchInitIfRequired
 * decide whether to start InitAppActivity from isCompatibilityMode and the boot state of
 * AppStartService. The only shared state is appVersionCode, cached by getAppVersionCode. Every
 * method first gives its call to a registered redirector when PatchRedirectCenter supplies one.
 */
package com.tencent.news.startup;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.appstart.AppStartService;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.platform.DeviceType;
import com.tencent.news.utils.platform.RomUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.qmethod.pandoraex.monitor.PackageManagerMonitor;

import java.io.File;

public class StartupUtils {
    /**
     * Zero means not looked up yet; a failed lookup leaves it at zero so the next call tries
     * again.
     */
    public static int appVersionCode = 0;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15032, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15);
        }
    }

    /**
     * Checks run in order: remote "preload_webview" at 0 (default 1), Harmony OS on API 29 or
     * later, or a device model in the remote list each give false; otherwise the result is true
     * only above API 23. Example: an unlisted device on API 23 with the switch at 1 still gets
     * false.
     */
    public static boolean shouldPreloadWebView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15032, (short) 14);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 14)).booleanValue();
        }
        if (RemoteValueConfig.getRemoteInt("preload_webview", 1) == 0) {
            return false;
        }
        if (DeviceBrandUtil.isHarmonyOs() && Build.VERSION.SDK_INT >= 29) {
            return false;
        }
        if (DeviceType.isDeviceInList(RemoteValueConfig.getWebViewPreloadDevicesModel())) {
            return false;
        }
        return Build.VERSION.SDK_INT > 23;
    }

    /**
     * Null does nothing; otherwise the file is renamed to its path plus the current millis plus
     * "_del", so "cache" at time 123 becomes "cache123_del".
     */
    public static void markFileForDeletion(File file) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15032, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) file);
        } else if (file != null) {
            file.renameTo(new File(file.getPath() + System.currentTimeMillis() + "_del"));
        }
    }

    /**
     * Opens the InstalledAppDetails screen of the system settings app for this package through an
     * explicit component. 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when context is not an
     * Activity. A null context does nothing.
     */
    public static void openAppSettings(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15032, (short) 9);
        if (redirector == null) {
            if (context != null) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(268435456);
                context.startActivity(intent);
            }
            return;
        }
        redirector.redirect((short) 9, (Object) context);
    }

    /**
     * True for EMUI below API 29, and for any device at API 35 or later or reporting the
     * "VanillaIceCream" codename. For example, EMUI on API 30 gives false, and any brand on API 35
     * gives true.
     */
    public static boolean isCompatibilityMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15032, (short) 5);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 5)).booleanValue();
        }
        return (Build.VERSION.SDK_INT < 29 && DeviceBrandUtil.hasEmui()) || (Build.VERSION.SDK_INT >= 35 || "VanillaIceCream".equals(Build.VERSION.CODENAME));
    }

    /**
     * An empty packageName does nothing. Otherwise the launch intent of context's own package is
     * taken, its package and flags are cleared, "fromInit" and any extras are added, and NEW_TASK
     * is set for non-Activity contexts.
     */
    public static void launchAppPackage(@NonNull Context context, String packageName, Bundle startIntentExtras) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15032, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, (Object) context, (Object) packageName, (Object) startIntentExtras);
        } else if (!TextUtils.isEmpty(packageName)) {
            Intent intent = PrivacyMethodHookHelper.getLaunchIntentForPackage(context.getPackageManager(), context.getPackageName());
            assert intent != null;
            // Clearing the package and all flags drops whatever the launcher intent carried, so
            // only the flags added below apply.
            intent.setPackage((String) null);
            intent.setFlags(0);
            intent.putExtra("fromInit", true);
            if (startIntentExtras != null) {
                intent.putExtras(startIntentExtras);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
        }
    }

    public static void launchApp(@NonNull Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15032, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, (Object) context);
            return;
        }
        // A saved pending intent is started once and then cleared, so the next call falls back to
        // the normal launch intent.
        Intent pendingIntent = StartupPreferences.getPendingIntent(context);
        if (pendingIntent != null) {
            context.startActivity(pendingIntent);
            StartupPreferences.clearPendingIntent(context);
        } else {
            launchAppPackage(context, context.getPackageName(), (Bundle) null);
        }
        // Suppresses the transition animation in both branches when context is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Starts a VIEW intent from the application context, which needs NEW_TASK (268435456); an
     * empty or null URL does nothing.
     */
    public static void openUrl(String urlStr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15032, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, (Object) urlStr);
        } else if (!TextUtils.isEmpty(urlStr)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(268435456);
            intent.setData(Uri.parse(urlStr));
            AppUtil.getGlobalApplication().startActivity(intent);
        }
    }

    public static int getAppVersionCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15032, (short) 10);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 10)).intValue();
        }
        // Cached after the first successful lookup.
        if (appVersionCode != 0) {
            return appVersionCode;
        }
        // Any exception from the lookup is swallowed and leaves the cache at 0, so the caller gets
        // 0 and the next call retries.
        try {
            appVersionCode = PackageManagerMonitor.getPackageInfo(AppUtil.getGlobalApplication().getPackageManager(), AppUtil.getGlobalApplication().getPackageName(), 16384).versionCode;
        } catch (Exception e) {
        }
        return appVersionCode;
    }

    public static void startInitActivity(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15032, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) context);
        } else {
            startInitActivityWithExtras(context, (Bundle) null);
        }
    }

    /**
     * 268500992 is FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_NO_ANIMATION (0x10000000 | 0x10000);
     * extras are merged when given, and a null context does nothing.
     */
    public static void startInitActivityWithExtras(Context context, Bundle extras) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15032, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) context, (Object) extras);
            return;
        }
        if (context != null) {
            Intent intent = new Intent(context, InitAppActivity.class);
            intent.addFlags(268500992);
            if (extras != null) {
                intent.putExtras(extras);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Starts InitAppActivity only when not in compatibility mode.
     */
    public static void restartInitIfNeeded(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15032, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) context);
        } else if (!isCompatibilityMode()) {
            startInitActivity(context);
        }
    }

    /**
     * Starts InitAppActivity in compatibility mode or once AppStartService reports boot finished;
     * a missing service counts as not finished.
     */
    public static void launchInitIfRequired(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15032, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) context);
            return;
        }
        AppStartService appStartService = Services.get(AppStartService.class);
        boolean bootFinished = appStartService != null && appStartService.isBootFinished();
        if (isCompatibilityMode() || bootFinished) {
            startInitActivity(context);
        }
    }

    /**
     * Uses the same flags as startInitActivityWithExtras but never any extras; a null context does
     * nothing.
     */
    public static void startInitActivityClearTask(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15032, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, (Object) context);
        } else if (context != null) {
            Intent intent = new Intent(context, InitAppActivity.class);
            intent.addFlags(268500992);
            context.startActivity(intent);
        }
    }
}
