/*
 * Registers this module's routes with the QN router through init, which calls
 * LiveAudienceRoutes.registerRoutes unless a patch redirector takes the call.
 */
package com.tencent.news.liveaudiencebase;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.LiveAudienceRoutes;

/**
 * <p>
 * 当前业务QN路由入口
 * </p>
 */
@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13975, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Static and holds no state; each call runs registerRoutes again.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13975, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        LiveAudienceRoutes.registerRoutes();
    }
}
