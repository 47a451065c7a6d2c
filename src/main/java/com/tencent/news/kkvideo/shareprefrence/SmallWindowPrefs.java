/*
 * Marks a small-window entry as clicked by storing true under the given key in its own preferences
 * store.
 */
package com.tencent.news.kkvideo.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppUtil;

/**
 * desc:小窗相关的sharepreference
 */
public class SmallWindowPrefs {

    private static final String SMALL_WINDOW_STORE_NAME = "sp_click_small_window";

    public static void markSmallWindowClicked(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16849, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, str);
            return;
        }
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences(SMALL_WINDOW_STORE_NAME, 0).edit();
        // The caller's string is itself the key, so repeated calls with the same key just rewrite
        // true. Nothing here reads or clears the flag.
        edit.putBoolean(str, true);
        PrefsHelper.applyEditor(edit);
    }
}
