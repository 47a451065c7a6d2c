/*
 * Deletes every liked-news entry in the "sp_news_had_like" preferences file, unless a redirector
 * from PatchRedirectCenter takes the call.
 */
package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

/**
 * 已点赞新闻的存储
 */
public class NewsLikeStore {
    public static void clearLikes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14992, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5);
            return;
        }
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_news_had_like", 0).edit();
        // clear() drops all keys in this file, not only some of them. The editor is then handed to
        // PrefsHelper.applyEditor, so that helper decides how the change is written.
        edit.clear();
        PrefsHelper.applyEditor(edit);
    }
}
