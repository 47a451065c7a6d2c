/*
 * Answers whether a live video ID has already been notified by searching the single string stored
 * under ids in the SpLiveTipsNotified preferences. The check is a plain substring match, so an ID
 * such as "12" also counts as notified when the stored string is "a123". A null or empty ID is
 * never reported as notified. Each method defers to a PatchRedirectCenter redirector when one is
 * returned.
 */
package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

/**
 * 已提醒预约直播Store
 */
public class LiveTipsStore {
    public static boolean isNotified(String videoId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6324, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, (Object) videoId)).booleanValue();
        } else if (TextUtils.isEmpty(videoId)) {
            return false;
        } else {
            String notifiedIds = getNotifiedIds();
            // An absent ids entry reads as an empty string, and the length check turns that into
            // false.
            return notifiedIds != null && notifiedIds.length() > 0 && notifiedIds.contains(videoId);
        }
    }

    public static String getNotifiedIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6324, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4);
        }
        return getNotifiedPrefs().getString("ids", "");
    }

    public static SharedPreferences getNotifiedPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6324, (short) 5);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 5);
        }
        return AppUtil.getSharedPreferences("SpLiveTipsNotified", 0);
    }
}
