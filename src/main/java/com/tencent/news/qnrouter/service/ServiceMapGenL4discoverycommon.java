/*
 * Registers RecentTagStore as the default implementation of TagSelectListener in ServiceMap. A
 * patch redirector for this class can take over the call instead.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.discovery.TagSelectListener;
import com.tencent.news.discovery.RecentTagStore;

public final class ServiceMapGenL4discoverycommon {
    public ServiceMapGenL4discoverycommon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12583, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Checks for a redirector under index 2 first. When one exists, the call is handed to it and
     * the registration below is skipped entirely.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12583, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(TagSelectListener.class, "_default_impl_", new APIMeta(TagSelectListener.class, RecentTagStore.class, true));
    }
}
