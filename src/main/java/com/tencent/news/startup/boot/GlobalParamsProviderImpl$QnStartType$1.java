package com.tencent.news.startup.boot;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;

/**
 * Maps start sources to type codes: "icon" to 0 and "push" to 1.
 */
class GlobalParamsProviderImpl$QnStartType$1 extends HashMap<String, Integer> {
    private static final long serialVersionUID = -6398044487285969456L;

    public GlobalParamsProviderImpl$QnStartType$1() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(3408, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }
        put("icon", 0);
        put("push", 1);
    }
}
