package com.tencent.news.system;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.rfix.loader.app.RFixProxyApplication;

/**
 * Entry application class; it hands startup to the application class named in the super call
 * through the RFix proxy loader.
 */
public class TNApplication extends RFixProxyApplication {
    public TNApplication() {
        super("com.tencent.news.system.Application", null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39295, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

}
