/*
 * Creates, removes and detects the app's home-screen launcher shortcut below API level 26.
 * addShortcutIfNeeded is the entry point. After the channel and API-level checks it relies on the
 * ShortCutPrefs flag; otherwise it probes the launcher through hasShortcut. If nothing is found,
 * it posts a delayed task that calls updateShortcut to broadcast an install request and then sets
 * the flag. Each method, including the anonymous Runnable's initializer and run, first defers to a
 * redirector from PatchRedirectCenter when one is registered.
 */
package com.tencent.news.config;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.mainpage.frame.MainFrameService;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIdsTertiary;
import com.tencent.news.log.LogFacade;
import com.tencent.news.shareprefrence.ShortCutPrefs;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.interfaces.AppInfoProvider;
import com.tencent.news.utilshelper.ChannelInfo2;

public class ShortcutUtil {

    public static void addShortcutIfNeeded(Context context) {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(14669, (short) 2);
        if (redirectorProxy != null) {
            redirectorProxy.redirect((short) 2, context);
            return;
        }

        // Builds whose ini channel equals "72264", compared case-insensitively, never get a
        // shortcut.
        if ("72264".equalsIgnoreCase(ChannelInfo2.getChannelFromIni())) {
            return;
        }

        // API level 26 and above is skipped; lower levels continue to the broadcast path.
        if (Build.VERSION.SDK_INT >= 26) {
            LogFacade.warnMessage("ShortcutUtil", "Android O, do not create shortcut.");
            return;
        }

        // Once set, the flag skips all launcher probing. Nothing in this class resets it, not even
        // updateShortcut with create false, so a later removal of the shortcut is not noticed.
        if (!ShortCutPrefs.isShortCutExists()) {
            // A shortcut found in the launcher database only records the flag; nothing is
            // broadcast.
            if (hasShortcut()) {
                ShortCutPrefs.setShortCutExists(true);
            } else {
                //尝试自动添加图标
                TaskBridge.getDispatcher().postDelayed(new Runnable() {
                    {
                        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(14668, (short) 1);
                        if (redirectorProxy != null) {
                            redirectorProxy.redirect((short) 1, this, context);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(14668, (short) 2);
                        if (redirectorProxy != null) {
                            redirectorProxy.redirect((short) 2, this);
                            return;
                        }

                        // Runs 3500 ms later on the TaskBridge dispatcher. The flag is set right
                        // after the broadcast is sent, whether or not the launcher accepted it.
                        ShortcutUtil.updateShortcut(context, true);
                        ShortCutPrefs.setShortCutExists(true);
                    }
                }, 3500l);
            }
        }
    }

    /**
     * Builds one broadcast for both directions. The inner intent launches MainFrameService's
     * target activity as a MAIN/LAUNCHER entry, and the outer intent carries it with the app name
     * and icon. create selects the install or the uninstall launcher action.
     */
    public static void updateShortcut(Context context, boolean create) {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(14669, (short) 3);
        if (redirectorProxy != null) {
            redirectorProxy.redirect((short) 3, context, create);
            return;
        }

        //是否是debug版
        int iconResId = (AppUtil.isDebugMode() ? ResIdsTertiary.resId2131623936 : ResIdsTertiary.resId2131623936);

        //activity全路径名
        Class<?> clazz = Services.instance().get(MainFrameService.class).getTargetActivity();

        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        shortcutIntent.setClassName(context, clazz.getName());
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                Services.call(AppInfoProvider.class).getAppName());
        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(context,
                iconResId);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        // Asks the launcher not to add a second copy when a shortcut with the same name already
        // exists.
        intent.putExtra("duplicate", false);

        if (create) {
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        } else {
            intent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");

            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
        }

        // Sent as an ordered broadcast with no receiver permission.
        context.sendOrderedBroadcast(intent, null);
    }

    /**
     * 是否已经创建过桌面图标了
     */
    public static boolean hasShortcut() {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(14669, (short) 4);
        if (redirectorProxy != null) {
            return ((Boolean) redirectorProxy.redirect((short)4)).booleanValue();
        }
        // Counts a match when a favourites row's title equals the app label. The launcher2
        // settings provider is queried first; the older launcher provider is queried only when the
        // first yields no row.
        boolean result = false;
        Context context = AppUtil.getGlobalApplication();
        String title;
        try {
            final PackageManager packageManager = context.getPackageManager();
            final ApplicationInfo info = packageManager.getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA);
            title = packageManager.getApplicationLabel(info).toString();
        } catch (Exception e) {
            // A failed label lookup leaves title null, and null is still passed as the selection
            // argument.
            title = null;
        }
        Uri CONTENT_URI = Uri.parse("content://com.android.launcher2.settings/favorites?notify=true");
        Cursor c = null;
        try {
            c = com.tencent.qmethod.pandoraex.monitor.ContentResolverMonitor.query(context.getContentResolver(), CONTENT_URI, null,
                    "title=?",
                    new String[]{title}, null);
        } catch (SecurityException e) {
            // Only SecurityException is caught here; it is logged and counts as no match.
            SLog.logException(e);
        }
        if (c != null && c.getCount() > 0) {
            result = true;
        }
        // The first cursor is closed before the variable may be reused for the second query.
        if (c != null) {
            c.close();
        }
        if (!result) {
            CONTENT_URI = Uri.parse("content://com.android.launcher.settings/favorites?notify=true");
            c = null;
            try {
                c = com.tencent.qmethod.pandoraex.monitor.ContentResolverMonitor.query(context.getContentResolver(), CONTENT_URI, null,
                        "title=?",
                        new String[]{title}, null);
            } catch (SecurityException e) {
                SLog.logException(e);

            }
            if (c != null && c.getCount() > 0) {
                result = true;
            }
            if (c != null) {
                c.close();
            }
        }
        return result;
    }
}
