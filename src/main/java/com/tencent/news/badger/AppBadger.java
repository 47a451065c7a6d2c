package com.tencent.news.badger;

import android.content.SharedPreferences;

import com.tencent.news.badger.vendor.ShortcutBadgeException;
import com.tencent.news.log.LogFacade;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppUtil;

/**
 * Keeps the number on the app icon: while the badger is on (PrefsHelper.isBadgerEnabled) the icon
 * shows maxNumber, set again no sooner than silentInterval seconds after the last time; with the
 * badger off or maxNumber 0 the badge is taken away.
 */
public class AppBadger {

    private static final String TAG = "AppBadger";

    private static final String SP_NAME = "sp_app_badger";

    private static final String KEY_LAST_UPDATE = "last_update_time";

    private static final AppBadger INSTANCE = new AppBadger();

    public static AppBadger getInstance() {
        return INSTANCE;
    }

    public synchronized void updateBadge(int maxNumber, int silentInterval) {
        int count = PrefsHelper.isBadgerEnabled() ? Math.max(maxNumber, 0) : 0;
        SharedPreferences prefs = AppUtil.getSharedPreferences(SP_NAME, 0);
        long now = System.currentTimeMillis();
        if (count > 0 && now - prefs.getLong(KEY_LAST_UPDATE, 0L) < silentInterval * 1000L) {
            return;
        }
        try {
            BadgeHelper.setBadgeCount(AppUtil.getAppContext(), count);
            prefs.edit().putLong(KEY_LAST_UPDATE, count > 0 ? now : 0L).apply();
        } catch (ShortcutBadgeException e) {
            LogFacade.error(TAG, "updateBadge failed: " + e.getMessage());
        }
    }
}
