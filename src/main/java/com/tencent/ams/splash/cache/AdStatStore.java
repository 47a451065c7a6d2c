/*
 * Counts, per ad order id, how many times an ad was shown and pinged, stored in SharedPreferences,
 * with all counts wiped once per day. Every count read goes through getShowTimes or getPingTimes:
 * if last_update_time is earlier than today's start, every key is cleared, and the timestamp is
 * then set to now. The increment and reset methods are synchronized on the singleton, so each
 * read-increment-write runs without other synchronized writes in between.
 */
package com.tencent.ams.splash.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.news.utils.sp.DefaultSpHelper;

/**
 * AdStatStore，这个是记录广告状态的类：
 * prefs类型为 SharedPreferences；用来记录每个广告的展示次数和ping次数
 *
 * last_update_time 用来判断记录是否是当天的，每次读取次数时检查该值，
 * 如果不是当天，则清空SharedPreferences中所有的数据，进行重新记录数据
 *
 * AdStatStore通过单例模式确保唯一性
 */
public class AdStatStore {

    private static final String TAG = "TadStat";
    private static final String STORAGE_NAME = "com.tencent.tad.stat";
    private static final String LAST_UPDATE_TIME_KEY = "last_update_time";
    /**
     * Ping counts are stored under oid + this suffix; show counts use the bare oid as the key.
     */
    private static final String SUFFIX_PING = "pinged";

    /**
     * Null when AdCoreUtils.CONTEXT was null at construction; getPrefs retries the lookup.
     */
    public SharedPreferences prefs;
    public static AdStatStore instance;

    public AdStatStore() {
        if (AdCoreUtils.CONTEXT != null) {
            prefs = DefaultSpHelper.getSharedPreferences(AdCoreUtils.CONTEXT, STORAGE_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * Lazily created singleton, guarded by the class lock.
     */
    public static synchronized AdStatStore getInstance() {
        if (AdStatStore.instance == null) {
            AdStatStore.instance = new AdStatStore();
        }
        return instance;
    }

    /**
     * Example: a stored count of 2 becomes 3. If the stored data is from an earlier day, the read
     * clears it first, so the result is 1.
     */
    public synchronized void setAdShowTimes(String oid) {
        int times = getShowTimes(oid);
        times += 1;
        SLog.d(TAG, "setAdShowTimes " + "oid: " + oid + " times: " + times);
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(oid, times);
        // apply updates the in-memory values at once and writes to disk in the background; commit
        // writes synchronously on older platforms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    public synchronized void setAdPingTimes(String oid) {
        int times = getPingTimes(oid);
        times += 1;
        SLog.d(TAG, "setAdPingTimes " + "oid: " + oid + " times: " + times);
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(oid + SUFFIX_PING, times);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * Sets both the show and ping counters of this oid to 0 without checking the day.
     */
    public synchronized void resetAdShowTimes(String oid) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        SLog.d(TAG, "resetAdShowTimes " + "oid: " + oid);
        editor.putInt(oid, 0);
        editor.putInt(oid + SUFFIX_PING, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * @param oid order ID
     * @return 广告已经展示次数
     */
    public int getShowTimes(String oid) {
        // isUpdateDue returns true when the last update happened today, so a false result means
        // the data is stale and is wiped.
        if (!isUpdateDue()) {
            clearAll();
        }
        // Stamped on every read, so the day check is relative to the latest access.
        updateLastUpdateTime();
        SharedPreferences prefs = getPrefs();
        // A missing key gives 0.
        if (prefs.contains(oid)) {
            return prefs.getInt(oid, 0);
        }
        return 0;
    }

    public int getPingTimes(String oid) {
        if (!isUpdateDue()) {
            clearAll();
        }
        updateLastUpdateTime();
        SharedPreferences prefs = getPrefs();
        if (prefs.contains(oid + SUFFIX_PING)) {
            return prefs.getInt(oid + SUFFIX_PING, 0);
        }
        return 0;
    }

    /**
     * @param oid order ID
     * @param limit 限制次数
     * @return 广告展现是否已经到达上限次数（提前）
     */
    public boolean hasReachLimit(String oid, int limit) {
        // Example: with limit 3, three recorded shows return true. A limit of 0 or below is always
        // reached.
        int times = getShowTimes(oid);
        SLog.d(TAG, "hasReachLimit, ad already showed times: " + times + ", limit: " + limit);
        if (times >= limit) {
            return true;
        }
        return false;
    }

    public final boolean isUpdateDue() {
        // True when the stored timestamp is at or after TadUtil.getTodayStartMillis().
        return getLastUpdateTime() >= TadUtil.getTodayStartMillis();
    }

    public final SharedPreferences getPrefs() {
        // Retries the lookup lazily; returns null while AdCoreUtils.CONTEXT is null.
        if (prefs == null && AdCoreUtils.CONTEXT != null) {
            prefs = DefaultSpHelper.getSharedPreferences(AdCoreUtils.CONTEXT, STORAGE_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public final synchronized void updateLastUpdateTime() {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(LAST_UPDATE_TIME_KEY, System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    public final long getLastUpdateTime() {
        SharedPreferences prefs = getPrefs();
        // Defaults to 0 when never written, so the first read counts as stale and triggers
        // clearAll.
        return prefs.getLong(LAST_UPDATE_TIME_KEY, 0);
    }

    public final void clearAll() {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        // Removes every key, including last_update_time, which the caller then writes again.
        editor.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

}
