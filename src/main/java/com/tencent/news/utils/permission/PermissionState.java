/*
 * Holds one process-wide flag that PermissionUtils clears before a request and sets again once a
 * result is processed.
 */
package com.tencent.news.utils.permission;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PermissionState {

    public static boolean requesting;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37019, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        }
    }
}
