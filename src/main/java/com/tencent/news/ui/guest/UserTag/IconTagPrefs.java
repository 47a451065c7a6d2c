/*
 * Gives IconTag the preferences file SpIconTag, opened through AppUtil with mode 0
 * (Context.MODE_PRIVATE). IconTag reads its debug switch from this file.
 */
package com.tencent.news.ui.guest.UserTag;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class IconTagPrefs {
    public static SharedPreferences getSharedPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26857, (short) 2);
        return redirector != null ? (SharedPreferences) redirector.redirect((short) 2) : AppUtil.getSharedPreferences("SpIconTag", 0);
    }
}
