/*
 * Remembers which items have already been recommended on the detail page, as true flags keyed by
 * the caller's ID in the private file "sp_news_detail_had_recommend". getPrefs fetches the file
 * handle once and caches it in prefs, and markRecommended and clear7 both go through it. Every
 * method and the static block first consult PatchRedirectCenter under class id 26590 and defer to
 * a returned redirector.
 */
package com.tencent.news.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

/**
 * 正文详情内文页推荐文章标记SP
 */
public class NewsDetailRecommendStore {

    public NewsDetailRecommendStore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26590, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 标记某条新闻被推荐了
     */
    public static void markRecommended(String keyId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26590, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, keyId);
            return;
        }
        // The key is the caller's ID as given, with no user part, so marks are shared across
        // accounts.
        getPrefs().edit().putBoolean(keyId, true).apply();
    }

    /**
     * 清除SP数据
     */
    public static void clear7() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26590, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            return;
        }
        // Removes every mark in the file at once.
        getPrefs().edit().clear().apply();
    }

    /**
     * 正文详情内文页推荐文章标记SP
     */
    public static volatile SharedPreferences prefs;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26590, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        } else {
            prefs = null;
        }
    }

    public static SharedPreferences getPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26590, (short) 2);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 2);
        }
        // Double-checked locking: the volatile field makes the cached handle visible to other
        // threads, and the second null check inside the lock stops two threads that both saw null
        // from each fetching it.
        if (prefs == null) {
            synchronized (NewsDetailRecommendStore.class) {
                if (prefs == null) {
                    String spName = "sp_news_detail_had_recommend";
                    prefs = AppUtil.getSharedPreferences(spName, Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }
}
