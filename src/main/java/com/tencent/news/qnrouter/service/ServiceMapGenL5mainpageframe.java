/*
 * Registers a single binding, MainFrameService to MainFrameServiceImpl under "_default_impl_". If
 * a patch redirector is found for init, it takes the call and nothing is registered here.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.mainpage.frame.MainFrameService;
import com.tencent.news.mainpage.frame.MainFrameServiceImpl;

/**
 * Registers the main page frame module's service implementations with {@link ServiceMap}.
 */
public final class ServiceMapGenL5mainpageframe {
    public ServiceMapGenL5mainpageframe() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5774, (short) 1);
        // The constructor redirects without returning because it has no other work to skip.
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // a hot patch, if present, takes over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5774, (short) 2);
        // Only a null redirector lets init reach the registration below.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(MainFrameService.class, "_default_impl_",
                new APIMeta(MainFrameService.class, MainFrameServiceImpl.class, true));
    }
}
