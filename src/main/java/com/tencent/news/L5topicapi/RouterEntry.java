/*
 * Calls the registerRoutes() method of the module package's TopicRouteRegistrar, unless a
 * redirector under id 21650 replaces the call.
 */
package com.tencent.news.L5topicapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.TopicRouteRegistrar;

@Keep
public final class RouterEntry {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21650, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        TopicRouteRegistrar.registerRoutes();
    }

    /**
     * Index 1 covers construction and index 2 covers init(). The instance is passed only for index
     * 1, since init() has no this.
     */
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21650, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
