/*
 * Keeps the set of news IDs marked as not open for comments, stored as true flags in the private
 * SharedPreferences file "sp_forbiden_comment_news" and keyed by the raw news ID. markForbidden
 * adds an ID, removeForbidden drops one and clearAll empties the file. isForbidden reports a flag
 * only while the remote switch "enable_forbid_comment_sp" is on. Each method first checks
 * PatchRedirectCenter under class id 30421 and hands the call to a returned redirector instead of
 * running its own body.
 */
package com.tencent.news.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;

import java.util.Locale;

/**
 * 可见即不可评标记SP
 */
public class ForbiddenCommentStore {

    private static final String sharedPreferencesName = "sp_forbiden_comment_news";
    /**
     * Assigned "SpForbidenCommentNews" in the static block only when no redirector is returned;
     * otherwise this code leaves it unassigned.
     */
    public static String logTag;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30421, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
        } else {
            logTag = "SpForbidenCommentNews";
        }
    }

    public static void markForbidden(String newsId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30421, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, newsId);
            return;
        }
        SharedPreferences sharedPreferences = AppUtil.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        // The key has no user part, so a mark applies to every account on the device.
        sharedPreferences.edit()
                .putBoolean(newsId, true).apply();
    }

    public static boolean isForbidden(String newsId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30421, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, newsId);
        }
        boolean value = false;
        SharedPreferences sharedPreferences = AppUtil.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        // When the switch is off or missing (default false), the answer is false even for stored
        // IDs; the stored flags are kept and are reported again once the switch is on.
        if (!RDConfig.getSwitch("enable_forbid_comment_sp", false)) {
            return false;
        }

        value = sharedPreferences.getBoolean(newsId, false);
        return value;
    }

    public static void removeForbidden(String newsId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30421, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, newsId);
            return;
        }
        SharedPreferences sharedPreferences = AppUtil.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .remove(newsId)
                .apply();
    }

    public static void clearAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30421, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            return;
        }
        SharedPreferences sharedPreferences = AppUtil.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .clear()
                .apply();
    }

    public static void logFormat(String format, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30421, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, format, args);
            return;
        }
        try {
            // A format string that does not match its arguments throws here and lands in the
            // catch, which logs the raw format and the exception message instead.
            LogUtils.logInfo(logTag, String.format(Locale.CHINA, format, args));
        } catch (Throwable msg) {
            LogUtils.logWarn(logTag, "输出日志出错：" + format + "，msg：" + msg.getMessage());
        }
    }
}
