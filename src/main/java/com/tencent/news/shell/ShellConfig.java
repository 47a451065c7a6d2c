/*
 * Holds two public static strings that the class initialiser sets to "0" and "". When a redirector
 * is returned for id 36855 index 2, it runs instead and these assignments are skipped, so both
 * fields stay null unless it sets them.
 */
package com.tencent.news.shell;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.annotation.KeepClass;

@KeepClass
public class ShellConfig {
    public static String lite_state;
    public static String lite_version;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36855, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
        } else {
            lite_state = "0";
            lite_version = "";
        }
    }

    public ShellConfig() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36855, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
