/*
 * Module entry point: init asks PatchRedirectCenter for a redirector under 18275 and index 2. A
 * non-null one handles the call and neither registration runs. Otherwise
 * CommentRoutes.registerRoutes() runs first, then ServiceMapGenL4commentlist.init().
 */
package com.tencent.news.L4commentlist;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.CommentRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL4commentlist;

/**
 * 模块初始化器
 */
@Keep
public final class RouterEntry {
    public static final void init() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(18275, (short) 2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 2);
        } else {
            CommentRoutes.registerRoutes();
            ServiceMapGenL4commentlist.init();
        }
    }

    /**
     * The constructor makes the same lookup under index 1 and passes this when redirecting.
     * Otherwise it does nothing.
     */
    public RouterEntry() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(18275, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this);
        }
    }
}
