package com.tencent.news.badger;

import android.content.Context;
import android.content.Intent;

import com.tencent.news.badger.vendor.ShortcutBadgeException;

/**
 * Sets the number shown on the app's launcher icon. Launchers that show badge counts listen for
 * the BADGE_COUNT_UPDATE broadcast, which names the app's package and its launcher activity; 0
 * clears the badge.
 */
public class BadgeHelper {

    public static void setBadgeCount(Context context, int count) throws ShortcutBadgeException {
        String packageName = context.getPackageName();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent == null || launchIntent.getComponent() == null) {
            throw new ShortcutBadgeException("no launcher activity for " + packageName);
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", packageName);
        intent.putExtra("badge_count_class_name", launchIntent.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
