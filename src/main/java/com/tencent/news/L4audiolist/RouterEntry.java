/*
 * Module entry point: init asks PatchRedirectCenter for a redirector under 22881 and index 2. A
 * non-null redirector takes over the call, and only without one does
 * ServiceMapGenL4audiolist.init() run.
 */
package com.tencent.news.L4audiolist;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL4audiolist;

/**
 * 模块初始化器
 */
@Keep
public final class RouterEntry {
    public static final void init() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(22881, (short)2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short)2);
        } else {
            ServiceMapGenL4audiolist.init();
        }

    }

    /**
     * The constructor makes the same lookup under index 1 and passes this to the redirector.
     * Otherwise it does nothing.
     */
    public RouterEntry() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(22881, (short)1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short)1, this);
        }

    }
}
