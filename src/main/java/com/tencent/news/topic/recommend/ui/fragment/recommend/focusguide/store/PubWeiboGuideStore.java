/*
 * Stores one flag in a private SharedPreferences file that records whether the post-weibo guide
 * has been shown. isPubWeiboGuideShown reads the flag and returns false when it is absent, and
 * markPubWeiboGuideShown sets it to true. After a mark, reads return true as long as no redirector
 * is active.
 */
package com.tencent.news.topic.recommend.ui.fragment.recommend.focusguide.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

/**
 * 广场发微博引导的存取相关的操作类
 */
public class PubWeiboGuideStore {

    /**
     * 引导的sp文件名
     */
    private static final String KEY_SQUARE_PUB_WEIBO_FILE_NAME = "square_tab_pub_weibo_guide";

    /**
     * 引导是否已展示的 key
     */
    private static final String KEY_SQUARE_PUB_WEIBO_GUIDE = "square_tab_pub_weibo_guide";

    public static boolean isPubWeiboGuideShown() {
        // A non-null redirector from PatchRedirectCenter takes over the call, and its result is
        // returned instead of the preferences lookup.
        final IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19639, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2)).booleanValue();
        }
        return AppUtil.getSharedPreferences(KEY_SQUARE_PUB_WEIBO_FILE_NAME, Context.MODE_PRIVATE).getBoolean(KEY_SQUARE_PUB_WEIBO_GUIDE, false);
    }

    public static void markPubWeiboGuideShown() {
        final IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19639, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3);
            return;
        }
        final SharedPreferences.Editor edit = AppUtil.getSharedPreferences(KEY_SQUARE_PUB_WEIBO_FILE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(KEY_SQUARE_PUB_WEIBO_GUIDE, true);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a read that follows in this process already sees true.
        edit.apply();
    }
}
