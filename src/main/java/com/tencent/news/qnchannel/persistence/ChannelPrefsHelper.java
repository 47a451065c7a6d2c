package com.tencent.news.qnchannel.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.news.utils.AppUtil;

import java.util.Calendar;

/**
 * Day keys and prefs files of the channel persistences: a day is named by its end (local time) in
 * seconds, and the manual flags of the last 7 days are kept.
 */
public final class ChannelPrefsHelper {

    private static final long DAY_SECONDS = 24 * 60 * 60;
    private static final int KEPT_DAYS = 7;

    private ChannelPrefsHelper() {
    }

    /**
     * The last second of today, in seconds since the epoch.
     */
    public static long getEndOfTodaySeconds() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * The day key of the day that lies days back from today (0 is today).
     */
    public static long getTimestampDaysAgo(int days) {
        return getEndOfTodaySeconds() - days * DAY_SECONDS;
    }

    /**
     * A day key older than the days kept.
     */
    public static boolean isExpired(long timestamp) {
        return timestamp < getTimestampDaysAgo(KEPT_DAYS - 1);
    }

    public static SharedPreferences getSharedPreferences(String name) {
        return AppUtil.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
