/*
 * Records which news items the user has expanded, as boolean flags in the "sp_news_had_expand"
 * preferences file, and writes collapse events to the app logger under one tag. Every method first
 * asks PatchRedirectCenter for a redirector. When one is returned, the call and its arguments go
 * to it and its result is used; otherwise the local body runs. markExpanded and isExpanded both
 * build their key through getExpandKey, so a flag written by one is found by the other only while
 * that key format stays the same.
 */
package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;

public class NewsExpandStore {
    public static SharedPreferences getPrefs() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26596, (short) 2);
        return iPatchRedirector != null ? (SharedPreferences) iPatchRedirector.redirect((short) 2) : AppUtil.getSharedPreferences("sp_news_had_expand", 0);
    }

    /**
     * 预先加载 SharedPreferences
     */
    public static void initPrefs() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26596, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3);
        } else {
            // getPrefs is called only to load the preferences file ahead of use; its return value
            // is discarded.
            getPrefs();
        }
    }

    public static String getExpandKey(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26596, (short) 4);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 4, item);
        }
        // The id and a_ver are joined with no separator, so id "ab" with a_ver "1" gives the key
        // "ab1". A null item gives the empty key, but markExpanded and isExpanded check for null
        // before they call this.
        return item == null ? "" : item.getId() + item.getA_ver();
    }

    public static void markExpanded(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26596, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, item);
        } else if (item != null) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a following isExpanded call already sees true.
            getPrefs().edit().putBoolean(getExpandKey(item), true).apply();
        }
    }

    public static boolean isExpanded(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26596, (short) 6);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 6, item);
        } else if (item == null) {
            return false;
        } else {
            // An item that was never marked reads as false, so the default state is collapsed.
            return getPrefs().getBoolean(getExpandKey(item), false);
        }
    }

    public static void logCollapse(String message, Object... args) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26596, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, message, args);
        } else {
            // Each message is tagged "NewsCollapseLog", and args are passed through unchanged for
            // the logger to format.
            AppEnv.getLogger().log("NewsCollapseLog", message, args);
        }
    }
}
