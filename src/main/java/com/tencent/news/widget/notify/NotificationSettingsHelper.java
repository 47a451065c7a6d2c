/*
 * Picks the notification icon resource and opens this app's notification settings, falling back to
 * the general system settings screen. openAppNotificationSettings tries an app-level screen first.
 * If no activity handles that intent, it calls openSystemSettings, which shows a toast and returns
 * false when that screen cannot open either.
 */
package com.tencent.news.widget.notify;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.download.DownloadRes;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.RomUtil;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.tip.ToastHelper2;

public class NotificationSettingsHelper {
    public static final int getNotifyIconRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25305, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2);
        }
        // The DownloadRes icon is used only when RomUtil.isTargetRom() holds and the SDK is 21 or
        // higher; every other case gets ResDrawables.notifyIcon.
        return (RomUtil.isTargetRom() && AppUtil.getSdkVersion() >= 21) ? DownloadRes.notifyIcon : ResDrawables.notifyIcon;
    }

    public static boolean openAppNotificationSettings(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25305, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, context);
        }
        try {
            Intent intent = new Intent();
            // From API 26, unless the remote switch disables it, the per-app notification page
            // opens with the package name as an extra. Otherwise the app details page is addressed
            // by a URI of the form "package:" followed by the package name.
            if (Build.VERSION.SDK_INT >= 26 && !RemoteValues.isAppNotificationSettingsDisabled()) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            } else {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:" + context.getPackageName()));
            }
            // Only ActivityNotFoundException is caught; any other exception from startActivity
            // reaches the caller.
            context.startActivity(intent);
            // true means an activity was started, not that notifications were turned on.
            return true;
        } catch (ActivityNotFoundException e) {
            SLog.e("NotificationUtil", "无法打开通知设置页面", e);
            return openSystemSettings(context);
        }
    }

    public static boolean openSystemSettings(@NonNull Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25305, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, context);
        }
        try {
            context.startActivity(new Intent("android.settings.SETTINGS"));
            return true;
        } catch (ActivityNotFoundException e) {
            // The toast tells the user why nothing opened before false is returned.
            ToastHelper2.getInstance().showFor("无法打开系统设置页面", 0);
            SLog.e("NotificationUtil", "无法打开系统设置页面", e);
            return false;
        }
    }
}
