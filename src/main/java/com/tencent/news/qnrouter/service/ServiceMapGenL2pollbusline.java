/*
 * Hands ServiceMap.autoRegister one pairing, PullModuleRegistrar for PollBusLineService, keyed
 * "_default_impl_".
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.pollbusline.PullModuleRegistrar;
import com.tencent.news.pollbusline.api.PollBusLineService;

public final class ServiceMapGenL2pollbusline {
    /**
     * The constructor only asks PatchRedirectCenter for a redirector and, if one exists, passes it
     * the new instance.
     */
    public ServiceMapGenL2pollbusline() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32513, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * A redirector found for index 2 takes the call, and init returns before reaching the
     * autoRegister line.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32513, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(PollBusLineService.class, "_default_impl_", new APIMeta(PollBusLineService.class, PullModuleRegistrar.class, true));
    }
}
