/*
 * Pairs DownloadUiBridge with ThumbDownService in a single ServiceMap.autoRegister call under
 * "_default_impl_".
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.down.api.interfaces.DownloadUiBridge;
import com.tencent.news.down.ThumbDownService;

public final class ServiceMapGenL3comment {
    public ServiceMapGenL3comment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25007, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * With a redirector present for id 25007 and index 2, init forwards the call and returns
     * before registering.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25007, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(DownloadUiBridge.class, "_default_impl_", new APIMeta(DownloadUiBridge.class, ThumbDownService.class, true));
    }
}
