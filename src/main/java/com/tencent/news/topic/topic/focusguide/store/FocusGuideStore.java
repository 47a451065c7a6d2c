/*
 * Persists one boolean in a SharedPreferences file whose name equals its key. isShown reads the
 * flag and defaults to false, and markShown writes true. Nothing shown here writes false, so once
 * marked, isShown keeps returning true.
 */
package com.tencent.news.topic.topic.focusguide.store;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class FocusGuideStore {
    public static boolean isShown() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8968, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2)).booleanValue();
        }
        return AppUtil.getSharedPreferences("topic_page_focus_guide", 0).getBoolean("topic_page_focus_guide", false);
    }

    public static void markShown() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8968, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3);
            return;
        }
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences("topic_page_focus_guide", 0).edit();
        edit.putBoolean("topic_page_focus_guide", true);
        // apply commits to disk asynchronously, but the in-memory preferences already hold true,
        // so an immediate isShown sees it.
        edit.apply();
    }
}
