/*
 * The static init hands registration to ShortVideoRouterModule.register unless PatchRedirectCenter
 * returns a redirector for init, which then receives the call instead.
 */
package com.tencent.news.L5shortvideoapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.ShortVideoRouterModule;

/**
 * Routers for module shortvideoapi.
 *
 * DON'T change file name, package, or method name.
 */
@Keep
public final class RouterEntry {
    /**
     * The constructor holds no state; its only work is forwarding this instance to a redirector if
     * one is returned.
     */
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30193, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30193, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ShortVideoRouterModule.register();
    }
}
