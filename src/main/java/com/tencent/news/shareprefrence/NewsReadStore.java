/*
 * Keeps read flags for news items as booleans in the "sp_news_had_read" preferences file. When an
 * item is marked read, it is also passed to the local history service unless HistoryItemFilter
 * excludes it. The preferences object is loaded lazily once into prefsCache, and every read and
 * write goes through getPrefs. The item-level methods turn an Item into its getNewsHadReadKey
 * string and then call the key-level methods, so both levels share one set of keys. Every method
 * first hands the call to a redirector from PatchRedirectCenter when one is returned.
 */
package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.api.LocalHistoryApi;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.favorite.history.HistoryItemFilter;
import com.tencent.news.utils.AppUtil;

/**
 * 已读新闻的存储
 */
public class NewsReadStore {
    /**
     * Prefs缓存
     */
    public static volatile SharedPreferences prefsCache;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26597, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12);
        } else {
            // When a redirector handles the initializer, prefsCache keeps its default null. In
            // both cases getPrefs loads the file on first use.
            prefsCache = null;
        }
    }

    public NewsReadStore() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26597, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static SharedPreferences getPrefs() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26597, (short) 2);
        if (iPatchRedirector != null) {
            return (SharedPreferences) iPatchRedirector.redirect((short) 2);
        }
        // Double-checked locking. The outer check skips the lock once the file is loaded, and the
        // inner check stops two threads that both saw null from loading it twice. Because
        // prefsCache is volatile, the stored reference is visible to other threads.
        if (prefsCache == null) {
            synchronized (NewsReadStore.class) {
                if (prefsCache == null) {
                    prefsCache = AppUtil.getSharedPreferences("sp_news_had_read", 0);
                }
            }
        }
        return prefsCache;
    }

    public static boolean isKeyRead(String key) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26597, (short) 5);
        // A key that was never written reads as false, so an unknown item counts as unread.
        return iPatchRedirector != null ? (Boolean) iPatchRedirector.redirect((short) 5, key) : getPrefs().getBoolean(key, false);
    }

    public static void markKeyRead(String key) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26597, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, key);
        } else {
            // apply() makes the flag visible to isKeyRead at once and writes it to disk in the
            // background.
            getPrefs().edit().putBoolean(key, true).apply();
        }
    }

    /**
     * 新闻是否已读
     */
    public static boolean isItemRead(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26597, (short) 6);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 6, item);
        } else if (item == null) {
            return false;
        } else {
            // A null item counts as unread and touches no preferences.
            return isKeyRead(item.getNewsHadReadKey());
        }
    }

    public static void addToHistory(Item item, LocalHistoryApi api) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26597, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, item, api);
            return;
        }
        api.containsHistoryItem(item);
    }

    /**
     * 标记新闻已读
     */
    public static void markItemRead(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26597, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, item);
        } else if (item != null) {
            // The read flag is written before the history step, so it is stored even when the item
            // is excluded from history.
            markKeyRead(item.getNewsHadReadKey());
            if (!HistoryItemFilter.INSTANCE.isExcludedPost(item)) {
                // The history step is routed through Services.callMayNull with the LocalHistoryApi
                // service, and the lambda passes the same item on to addToHistory.
                Services.callMayNull(LocalHistoryApi.class, api -> addToHistory(item, api));
            }
        }
    }

    /**
     * 删除已读状态
     */
    public static void removeReadKey(String key) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26597, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, key);
        } else {
            // Only this one key is removed; all other read flags stay.
            getPrefs().edit().remove(key).apply();
        }
    }

    public static void clearReadState() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26597, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10);
        } else {
            // Erases every read flag in the file, so all items count as unread afterwards.
            getPrefs().edit().clear().apply();
        }
    }
}
