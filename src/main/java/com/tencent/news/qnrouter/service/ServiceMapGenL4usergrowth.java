/*
 * Binds three service interfaces to implementation classes in ServiceMap when the static init
 * runs, each under the "_default_impl_" key with a true flag. The constructor and init both first
 * ask PatchRedirectCenter for a redirector, using the same class id and their own method index (1
 * and 2). When init gets one back, it hands the call over and makes none of the registrations.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.olympic.controller.OlympicPopServiceImpl;
import com.tencent.news.ui.integral.impl.IntegralServiceImpl;
import com.tencent.news.ui.integral.impl.IntegralTaskBehaviorImpl;
import com.tencent.news.ui.integral.task.behavior.IntegralTaskBehavior;
import com.tencent.news.user.growth.olympic.PushSilentCallback;
import com.tencent.news.usergrowth.api.GrowthSwitchChecker;

public final class ServiceMapGenL4usergrowth {

    public ServiceMapGenL4usergrowth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23598, (short) 1);
        if (redirector != null) {
            // Unlike init, the constructor does not return after redirecting, though it has
            // nothing else to do.
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23598, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // This early return skips all three autoRegister calls below.
            return;
        }
        ServiceMap.autoRegister(IntegralTaskBehavior.class, "_default_impl_",
                new APIMeta(IntegralTaskBehavior.class, IntegralTaskBehaviorImpl.class, true));
        ServiceMap.autoRegister(PushSilentCallback.class, "_default_impl_",
                new APIMeta(PushSilentCallback.class, OlympicPopServiceImpl.class, true));
        ServiceMap.autoRegister(GrowthSwitchChecker.class, "_default_impl_",
                new APIMeta(GrowthSwitchChecker.class, IntegralServiceImpl.class, true));
    }
}
