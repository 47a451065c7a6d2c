/*
 * Persists three separate values through PrefsHelper under fixed keys: a last-day string, a
 * last-day login flag and a count. Each getter and setter pair uses only its own key, and nothing
 * here combines the values; callers decide how they relate. Unlike the other two, the count is
 * written as a whole value, so counting up is done by the caller.
 */
package com.tencent.news.topic.topic.util;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.shareprefrence.PrefsHelper;

public class WeiboNoLoginStore {
    /**
     * These strings are the stored key names; changing one makes values already saved under the
     * old name unreadable.
     */
    private static final String KEY_WEIBO_NO_LOGIN_UP_LAST_DAY = "WeiboNoLoginUpLastDay";
    private static final String KEY_WEIBO_NO_LOGIN_UP_LAST_DAY_LOGIN = "WeiboNoLoginUpLastDayLogin";
    private static final String KEY_WEIBO_NO_LOGIN_UP_TIMES = "WeiboNoLoginUpTimes";

    public static String getLastDay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9018, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2);
        }
        return PrefsHelper.getConfigString(KEY_WEIBO_NO_LOGIN_UP_LAST_DAY);
    }

    public static void setLastDay(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9018, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, str);
            return;
        }
        PrefsHelper.saveString(KEY_WEIBO_NO_LOGIN_UP_LAST_DAY, str);
    }

    public static boolean getLastDayLogin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9018, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4);
        }
        // Reads false when the flag was never saved.
        return PrefsHelper.getBooleanByKey(KEY_WEIBO_NO_LOGIN_UP_LAST_DAY_LOGIN, false);
    }

    public static void setLastDayLogin(boolean b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9018, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{Boolean.valueOf(b)});
            return;
        }
        PrefsHelper.saveBoolean(KEY_WEIBO_NO_LOGIN_UP_LAST_DAY_LOGIN, b);
    }

    public static int getTimes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9018, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6);
        }
        // Reads 0 when no count was ever saved.
        return PrefsHelper.getIntWithDefault(KEY_WEIBO_NO_LOGIN_UP_TIMES, 0);
    }

    public static void setTimes(int times) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9018, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{Integer.valueOf(times)});
            return;
        }
        // Overwrites the stored count; incrementing means calling getTimes and then setTimes, with
        // nothing here coordinating concurrent callers.
        PrefsHelper.saveInt(KEY_WEIBO_NO_LOGIN_UP_TIMES, times);
    }
}
