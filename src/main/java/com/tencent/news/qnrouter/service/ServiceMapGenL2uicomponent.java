/*
 * Passes two pairings to ServiceMap.autoRegister in init: ActionButtonRegistrarImpl for
 * ActionButtonRegistrar, then FontCacheSync for CleanService. This CleanService is imported from
 * clean.strategy, a different type from the clean.export.service CleanService used elsewhere, so
 * the two registrations name separate interface classes.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.ActionButtonRegistrar;
import com.tencent.news.actionbar.ActionButtonRegistrarImpl;
import com.tencent.news.clean.strategy.CleanService;
import com.tencent.news.newsurvey.dialog.font.FontCacheSync;

public final class ServiceMapGenL2uicomponent {
    public ServiceMapGenL2uicomponent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31471, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * A redirector for id 31471 and index 2 takes over init, and neither pairing is made.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31471, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(ActionButtonRegistrar.class, "_default_impl_", new APIMeta(ActionButtonRegistrar.class, ActionButtonRegistrarImpl.class, true));
        // CleanService is served by FontCacheSync; this pairing crosses packages, so keep
        // it as written.
        ServiceMap.autoRegister(CleanService.class, "_default_impl_", new APIMeta(CleanService.class, FontCacheSync.class, true));
    }
}
