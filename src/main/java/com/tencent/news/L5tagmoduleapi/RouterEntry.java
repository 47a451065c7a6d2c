/*
 * Registers the tag module's routes by calling TagModule.register(), unless a redirector found
 * under id 29716 takes over the call.
 */
package com.tencent.news.L5tagmoduleapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.TagModule;

@Keep
public final class RouterEntry {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29716, (short) 2);
        // When a redirector exists for method index 2, it runs in place of the body, and the early
        // return keeps TagModule.register() from running as well.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        TagModule.register();
    }

    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29716, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
