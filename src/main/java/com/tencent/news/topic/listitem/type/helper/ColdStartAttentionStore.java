/*
 * Records, per guest, a day marker in a private SharedPreferences file, keyed by the guest's user
 * info id. markSavedToday writes the formatted current date and clearSavedDay removes the key.
 * isSavedToday compares the stored string with a freshly formatted one. Each entry point first
 * gives PatchRedirectCenter's redirector a chance to take the call. Null guests and empty keys
 * make every operation a no-op or false.
 */
package com.tencent.news.topic.listitem.type.helper;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.text.StringUtil;

public class ColdStartAttentionStore {

    public static String getColdStartKey(GuestInfo guestInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8789, (short) 6);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 6, (Object) guestInfo);
        }
        if (guestInfo == null) {
            return "";
        }
        return guestInfo.getUserInfoId();
    }

    public static SharedPreferences getPrefs() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8789, (short) 2);
        if (iPatchRedirector != null) {
            return (SharedPreferences) iPatchRedirector.redirect((short) 2);
        }
        // Mode 0 is Context.MODE_PRIVATE.
        return AppUtil.getSharedPreferences("news.topic.listitem.type.helper.AttentionColdStartSp", 0);
    }

    public static String getTodayString() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8789, (short) 7);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 7);
        }
        // Both the writer and the checker use this formatter, so "today" means an equal formatted
        // string.
        return DateUtils2.formatDate(System.currentTimeMillis());
    }

    public static boolean isSavedToday(GuestInfo guestInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8789, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, (Object) guestInfo)).booleanValue();
        }
        if (guestInfo == null) {
            return false;
        }
        String coldStartKey = getColdStartKey(guestInfo);
        if (StringUtil.isEmpty(coldStartKey)) {
            return false;
        }
        String string = getPrefs().getString(coldStartKey, "");
        // Any stored value that differs from today's formatted string, such as one written on an
        // earlier day, counts as not saved.
        if (!getTodayString().equals(string)) {
            return false;
        }
        return true;
    }

    public static void markSavedToday(GuestInfo guestInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8789, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) guestInfo);
        } else {
            if (guestInfo == null) {
                return;
            }
            String coldStartKey = getColdStartKey(guestInfo);
            if (StringUtil.isEmpty(coldStartKey)) {
                return;
            }
            // apply() commits to memory at once and writes to disk asynchronously.
            getPrefs().edit().putString(coldStartKey, getTodayString()).apply();
        }
    }

    public static void clearSavedDay(GuestInfo guestInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8789, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) guestInfo);
        } else {
            if (guestInfo == null) {
                return;
            }
            String coldStartKey = getColdStartKey(guestInfo);
            if (StringUtil.isEmpty(coldStartKey)) {
                return;
            }
            getPrefs().edit().remove(coldStartKey).apply();
        }
    }
}
