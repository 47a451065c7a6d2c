/*
 * Adds no routes or services; register() only hands the call to a patch redirector when one is
 * returned for index 2.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class PlaceholderModule {
    public static final void register() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13120, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
        }
    }
}
