/*
 * Module entry point: init asks PatchRedirectCenter for a redirector under 23181 and index 2. A
 * non-null one handles the call, and the early return then skips both registrations. Otherwise
 * ServiceMapGenL3sharebiz.init() runs first, then QqShareRoutes.registerRoutes().
 */
package com.tencent.news.L3sharebiz;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.QqShareRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL3sharebiz;

/**
 * 模块初始化器
 */
@Keep
public final class RouterEntry {
    public static final void init() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(23181, (short) 2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 2);
            return;
        }
        ServiceMapGenL3sharebiz.init();
        QqShareRoutes.registerRoutes();
    }

    /**
     * The constructor makes the same lookup under index 1 and passes this when redirecting.
     * Otherwise it does nothing.
     */
    public RouterEntry() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(23181, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this);
        }
    }
}
