/*
 * Keeps several kinds of mark in one private SharedPreferences file, "sp_up_down_mark", which
 * getPrefs opens on each call: an int up value per news item, a "1" fav flag per news and comment
 * pair, a "1" hot push flag per uin, and a daily hot push counter. Up and fav keys carry a prefix
 * plus the current user's cache key, so switching accounts hides earlier marks. Each method first
 * asks PatchRedirectCenter for a redirector under class id 26603, and returns through it when one
 * exists.
 */
package com.tencent.news.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.text.StringUtil;

import java.util.Map;

/**
 * 文章或评论顶标记sp
 */
public class UpDownMarkStore {

    private static final String mSpName = "sp_up_down_mark";

    public static SharedPreferences getPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26603, (short) 20);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 20);
        }
        return AppUtil.getSharedPreferences(mSpName, Context.MODE_PRIVATE);
    }

    public static void setUpValue(String newsId,int upValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26603, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, newsId, upValue);
            return;
        }
        // An empty newsId stores nothing; for example, user "u1", news "n1" and value 1 store the
        // int 1 under "up_u1_n1".
        if(!StringUtil.isEmpty(newsId)) {
            String userKey = UserInfoManager.getUserInfo().getUserCacheKey();
            String spKey = "up_" + userKey +"_" + newsId;
            getPrefs().edit().putInt(spKey, upValue).apply();
        }
    }

    public static int getUp(String newsId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26603, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, newsId);
        }
        // Returns 0 when no up value has been stored for this user and item.
        return getUpValue(newsId,0);
    }

    public static int getUpValue(String newsId,int defaultValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26603, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, newsId, defaultValue);
        }
        String userKey = UserInfoManager.getUserInfo().getUserCacheKey();
        // Uses the same key shape as setUpValue, but with no empty-ID check, so an empty ID reads
        // "up_u1_" and gets the default.
        String spKey = "up_" + userKey + "_" + newsId;
        return getPrefs().getInt(spKey, defaultValue);
    }

    public static void markFav(String type, String newsid, String commentId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26603, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, type, newsid, commentId);
            return;
        }
        // Only newsid is checked; a null commentId becomes "null" in the key, for example
        // "fav_u1_n1_null".
        if (newsid != null && newsid.length() > 0) {
            String userCacheKey = UserInfoManager.getUserInfo().getUserCacheKey();
            getPrefs().edit()
                    .putString("fav_" + userCacheKey +"_" + newsid + "_" + commentId, "1")
                    .apply();
        }
    }

    public static boolean isFav(String type, String newsid, String commentId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26603, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, type, newsid, commentId);
        }
        // True only for the exact string "1"; a missing entry reads as "" and gives false.
        return "1".equals(getFav(type, newsid, commentId));
    }

    public static String getFav(String type, String newsid, String commentId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26603, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, type, newsid, commentId);
        }
        String userCacheKey = UserInfoManager.getUserInfo().getUserCacheKey();
        return getPrefs().getString("fav_"+ userCacheKey +"_" + newsid + "_" + commentId, "");
    }

    public static void removeFav(String type, String newsid, String commentId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26603, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, type, newsid, commentId);
            return;
        }
        if (newsid != null && newsid.length() > 0) {
            String userCacheKey = UserInfoManager.getUserInfo().getUserCacheKey();
            getPrefs().edit()
                    .remove("fav_"+ userCacheKey +"_" + newsid + "_" + commentId)
                    .apply();
        }
    }

    /**
     * Counts every key in the file, of every kind and every user, so any stored mark makes this
     * true.
     */
    public static boolean hasAnyEntries() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26603, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9);
        }
        Map all = getPrefs().getAll();
        return all != null && all.size() > 0;
    }

    public static boolean isHotPushMarked(String uin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26603, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, uin);
        }
        // The hot push key holds only the uin passed in, with no user cache key.
        return "1".equals(getPrefs().getString(hotPushKey(uin), ""));
    }

    public static void markHotPush(String uin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26603, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, uin);
            return;
        }
        // A null or empty uin writes nothing, while isHotPushMarked reads without that check.
        if (!StringUtil.isEmpty(uin)) {
            getPrefs().edit()
                    .putString(hotPushKey(uin), "1")
                    .apply();
        }
    }

    public static String hotPushKey(String uin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26603, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, uin);
        }
        return "hot_push_" + uin;
    }

    /**
     * 获取今日云控弹窗次数
     */
    public static int getTodayHotPushCount2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26603, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13);
        }
        // The count is read from a key that changes with the date, so a new day starts at 0; no
        // method in this class writes this key.
        int count = getPrefs().getInt(todayKey(),0);
        LogUtils.logInfo("hotpush_","getTodayHotPushCount() count="+count);
        return count;
    }

    /**
     * 由用户key和当天日期组成的计数key
     */
    public static String todayKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26603, (short) 21);
        if (redirector != null) {
            return (String) redirector.redirect((short) 21);
        }
        String uin = UserInfoManager.getUserInfo().getUserCacheKey();
        // The key is the user cache key, "_" and the current time formatted by
        // DateUtils2.formatDate; unlike the other kinds, it has no prefix.
        String date = DateUtils2.formatDate(System.currentTimeMillis());
        String key = uin + "_" + date;
        return key;
    }

    public static boolean isTodayCountAtLimit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26603, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14);
        }
        // True only when today's count equals the remote value exactly; for example, a limit of 3
        // and a count of 3 give true, and a count of 2 gives false.
        int hotPushCount = getTodayHotPushCount2();
        int showLoginHotPushCount=RemoteConfigValues.getShowLoginHotPushCount();
        return hotPushCount == showLoginHotPushCount;
    }

}
