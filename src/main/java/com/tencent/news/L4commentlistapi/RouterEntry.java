/*
 * Module entry point: init asks PatchRedirectCenter for a redirector under 25013 and index 2. A
 * non-null redirector replaces the call, and only without one does
 * CommentListRouteInit.registerRoutes() run.
 */
package com.tencent.news.L4commentlistapi;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.module.CommentListRouteInit;

/**
 * 模块初始化器
 */
@Keep
public final class RouterEntry {
    public static final void init() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(25013, (short)2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short)2);
        } else {
            CommentListRouteInit.registerRoutes();
        }

    }

    /**
     * The constructor makes the same lookup under index 1 and passes this to the redirector.
     * Otherwise it does nothing.
     */
    public RouterEntry() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(25013, (short)1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short)1, this);
        }

    }
}
