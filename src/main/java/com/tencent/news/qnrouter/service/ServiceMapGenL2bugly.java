package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.bugly.CrashReportGate;
import com.tencent.news.bugly.CrashReporter2;

/**
 * DO NOT EDIT IT!
 *
 * Auto init source
 */
public final class ServiceMapGenL2bugly {
    public ServiceMapGenL2bugly() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34792, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34792, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(CrashReporter2.class, "_default_impl_", new APIMeta(CrashReporter2.class, CrashReportGate.class, true));
    }
}
