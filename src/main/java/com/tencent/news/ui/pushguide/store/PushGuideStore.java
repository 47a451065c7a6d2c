/*
 * Persists two values in the push_guide_sp_config preferences obtained from AppUtil: a flag that
 * the comment push tips were shown, and a long comment notice time. Each call fetches the
 * preferences anew. The writers use apply, so a new value is visible in memory at once and written
 * to disk in the background.
 */
package com.tencent.news.ui.pushguide.store;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class PushGuideStore {
    public static void markTipsShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4046, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            return;
        }
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences("push_guide_sp_config", 0).edit();
        edit.putBoolean("cp_push_guide_tips_shown", true);
        // apply reports no failure; a later isTipsShown in the same process already sees true.
        edit.apply();
    }

    public static boolean isTipsShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4046, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8);
        }
        // Reads false until markTipsShown has run.
        return AppUtil.getSharedPreferences("push_guide_sp_config", 0).getBoolean("cp_push_guide_tips_shown", false);
    }

    public static long getCommentNoticeTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4046, (short) 4);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 4);
        }
        // Returns 0 when setCommentNoticeTime has never run.
        return AppUtil.getSharedPreferences("push_guide_sp_config", 0).getLong("comment_push_notice_guide_time", 0);
    }

    public static void setCommentNoticeTime(long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4046, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{Long.valueOf(j)});
            return;
        }
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences("push_guide_sp_config", 0).edit();
        edit.putLong("comment_push_notice_guide_time", j);
        edit.apply();
    }
}
