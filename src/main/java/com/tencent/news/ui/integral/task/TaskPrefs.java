/*
 * Stores task progress in a SharedPreferences file chosen per account: a complete count and a
 * last-completion time for each task type, plus one threshold flag. getPrefs is called afresh on
 * every read and write, so after the signed-in account changes, all values come from that
 * account's file. Missing values read as 0, which TaskDateUtil takes to mean never completed.
 */
package com.tencent.news.ui.integral.task;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.utils.AppUtil;

public class TaskPrefs {
    public static void clearAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23608, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
            return;
        }
        // Clears only the current account's file.
        getPrefs().edit().clear().apply();
    }

    public static int getCompleteCount(int taskType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23608, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, new Object[]{Integer.valueOf(taskType)});
        }
        // The key is complete_count_ followed by the task type, for example complete_count_7 for
        // type 7.
        return getPrefs().getInt("complete_count_" + taskType, 0);
    }

    public static long getLastCompleteTime(int taskType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23608, (short) 6);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 6, new Object[]{Integer.valueOf(taskType)});
        }
        return getPrefs().getLong("last_complete_time_" + taskType, 0L);
    }

    // Preferences are kept per signed-in account.
    public static SharedPreferences getPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23608, (short) 12);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 12);
        }
        // The file name ends with the encoded uin or openid of the current user, read at call
        // time.
        return AppUtil.getSharedPreferences("integral_sp_" + UserInfoManager.getUserInfo().getEncodeUinOrOpenid(), 0);
    }

    public static void saveCompleteCount(int taskType, int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23608, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{Integer.valueOf(taskType), Integer.valueOf(count)});
            return;
        }
        // commit writes synchronously, so the new count is on disk before the call returns.
        getPrefs().edit().putInt("complete_count_" + taskType, count).commit();
    }

    public static void saveCompleteCountAsync(int taskType, int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23608, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{Integer.valueOf(taskType), Integer.valueOf(count)});
            return;
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        getPrefs().edit().putInt("complete_count_" + taskType, count).apply();
    }

    public static void saveLastCompleteTime(int taskType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23608, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{Integer.valueOf(taskType)});
            return;
        }
        // Stores the current wall-clock time, which TaskDateUtil compares with today's date or
        // month.
        getPrefs().edit().putLong("last_complete_time_" + taskType, System.currentTimeMillis()).apply();
    }

    public static void saveReachThreshold(boolean reached) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23608, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{Boolean.valueOf(reached)});
            return;
        }
        // A single flag, not keyed by task type.
        getPrefs().edit().putBoolean("has_reach_threshold", reached).apply();
    }
}
