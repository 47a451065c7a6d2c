/*
 * Records, per user, the date on which that user was last marked as focused, so a caller can tell
 * whether the mark was made today. markFocusedToday writes today's formatted date under the user's
 * info id in a private SharedPreferences file. isFocusedToday compares the stored string with
 * today's date. A mark therefore lapses by itself once the date changes, with no clearing step.
 */
package com.tencent.news.cache.focus;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.text.StringUtil;

/**
 * 一些关注操作需要的Helper数据
 * 用于每天可以重置的状态数据
 */
public class FocusCacheHelper {

    public static SharedPreferences getPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25588, (short) 2);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 2);
        }
        return AppUtil.getSharedPreferences("news.cache.focus.FocusCacheHelperSp", Context.MODE_PRIVATE);
    }

    public static boolean isFocusedToday(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25588, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, guestInfo);
        } else if (guestInfo == null) {
            return false;
        } else {
            String key = getCacheKey(guestInfo);
            // Users without an info id are never reported as focused today, and markFocusedToday
            // never writes them.
            if (StringUtil.isEmpty(key)) {
                return false;
            }
            return getTodayDate().equals(getPrefs().getString(key, ""));
        }
    }

    public static void markFocusedToday(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25588, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, guestInfo);
        } else if (guestInfo != null) {
            String key = getCacheKey(guestInfo);
            if (!StringUtil.isEmpty(key)) {
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                getPrefs().edit().putString(key, getTodayDate()).apply();
            }
        }
    }

    public static String getCacheKey(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25588, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, guestInfo);
        }
        return guestInfo == null ? "" : guestInfo.getUserInfoId();
    }

    public static String getTodayDate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25588, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6);
        }
        // Reads and writes both take the date from here, so a stored value only matches while both
        // use the same format.
        return DateUtils2.formatDate(System.currentTimeMillis());
    }
}
