/*
 * Holds a fixed pair of option labels, built once in the static initializer unless a redirector is
 * returned for it.
 */
package com.tencent.news.setting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SettingChoices {
    public static final String[] OPTIONS;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32143, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // This branch leaves OPTIONS null, so the array exists only when no redirector is
            // returned.
            OPTIONS = null;
        } else {
            OPTIONS = new String[]{"仅Wi-Fi网络", "从不"};
        }
    }
}
