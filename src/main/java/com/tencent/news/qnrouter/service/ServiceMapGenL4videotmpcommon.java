/*
 * Binds FocusFollowApi to CoCreatorServiceImpl under the "_default_impl_" key with a true flag
 * when init runs. If a redirector exists for this class id and method index 2, init hands the call
 * to it and registers nothing.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.api.FocusFollowApi;
import com.tencent.news.kkvideo.impl.CoCreatorServiceImpl;

public final class ServiceMapGenL4videotmpcommon {

    public ServiceMapGenL4videotmpcommon() {
        // The constructor only forwards itself to a redirector when one is present.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12575, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12575, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(FocusFollowApi.class, "_default_impl_",
                new APIMeta(FocusFollowApi.class, CoCreatorServiceImpl.class, true));
    }
}
