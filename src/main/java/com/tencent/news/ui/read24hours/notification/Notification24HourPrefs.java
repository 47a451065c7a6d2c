/*
 * Stores close statistics for the 24-hour notification in the private preferences file
 * sp_notification_24hour: a running close count and the wall-clock time of the latest close. Each
 * method defers to a registered patch redirector when one exists.
 */
package com.tencent.news.ui.read24hours.notification;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class Notification24HourPrefs {

    public static SharedPreferences getPreferences() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9584, (short) 5);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 5);
        }
        return AppUtil.getSharedPreferences("sp_notification_24hour", Context.MODE_PRIVATE);
    }

    public static void incrementCloseCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9584, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // A missing count reads as 0, so the first close stores 1. apply updates the in-memory
        // values at once and writes to disk in the background.
        int count = getPreferences().getInt("close_count", 0);
        getPreferences().edit().putInt("close_count", count + 1).apply();
    }

    public static void recordCloseTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9584, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            return;
        }
        // Milliseconds since the epoch from the device clock, so changing the clock shifts later
        // comparisons.
        getPreferences().edit().putLong("close_time", System.currentTimeMillis()).apply();
    }

}
