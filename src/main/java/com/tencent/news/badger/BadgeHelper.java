package com.tencent.news.badger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.news.badger.vendor.ShortcutBadgeException;
import com.tencent.news.utils.platform.BroadcastUtil;

/**
 * Sets the number on the app's launcher icon through the launchers' badge broadcast.
 */
public final class BadgeHelper {

    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private BadgeHelper() {
    }

    /**
     * @param count the number to show; 0 takes the badge away
     * @throws ShortcutBadgeException when the app has no launcher activity or no launcher takes
     *                                the badge broadcast
     */
    public static void setBadgeCount(Context context, int count) throws ShortcutBadgeException {
        String packageName = context.getPackageName();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        ComponentName launcherActivity = launchIntent == null ? null : launchIntent.getComponent();
        if (launcherActivity == null) {
            throw new ShortcutBadgeException("no launcher activity in " + packageName);
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", packageName);
        intent.putExtra("badge_count_class_name", launcherActivity.getClassName());
        if (context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty()) {
            throw new ShortcutBadgeException("the launcher takes no badge count");
        }
        BroadcastUtil.sendBroadcastSafely(context, intent);
    }
}
