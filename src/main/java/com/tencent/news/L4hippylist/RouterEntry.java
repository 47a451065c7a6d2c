/*
 * Module entry point: init asks PatchRedirectCenter for a redirector under 19122 and index 2. A
 * non-null redirector takes over the call, and only without one does
 * ServiceMapGenL4hippylist.init() run.
 */
package com.tencent.news.L4hippylist;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMapGenL4hippylist;

/**
 * 模块初始化器
 */
@Keep
public final class RouterEntry {
    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19122, (short)2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short)2);
        } else {
            ServiceMapGenL4hippylist.init();
        }

    }

    /**
     * The constructor makes the same lookup under index 1 and passes this to the redirector.
     * Otherwise it does nothing.
     */
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(19122, (short)1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short)1, this);
        }

    }
}
