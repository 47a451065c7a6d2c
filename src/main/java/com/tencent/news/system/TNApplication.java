package com.tencent.news.system;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.rfix.loader.app.RFixProxyApplication;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Entry application class; it hands startup to the application class named in the super call
 * through the RFix proxy loader. A host that attaches activities to this application rather than to
 * the real one still reaches the real one's Hilt component through it.
 */
public class TNApplication extends RFixProxyApplication implements GeneratedComponentManager<Object> {
    public TNApplication() {
        super("com.tencent.news.system.Application", null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39295, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public Object generatedComponent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39295, (short) 2);
        return redirector != null ? redirector.redirect((short) 2, this) : ((GeneratedComponentManager<?>) getRealApplication()).generatedComponent();
    }
}
