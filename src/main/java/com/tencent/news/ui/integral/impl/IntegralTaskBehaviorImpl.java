/*
 * Supplies the IntegralTaskBehavior service. execute() triggers
 * IntegralFlowApi.fetchAndUpdateTaskStates() to refresh task states. Every member first asks
 * PatchRedirectCenter for a redirector keyed by a class number and a member index, and a non-null
 * redirector takes over the call.
 */
package com.tencent.news.ui.integral.impl;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.ui.integral.model.IntegralFlowApi;
import com.tencent.news.ui.integral.task.behavior.IntegralTaskBehavior;

@Service(service = IntegralTaskBehavior.class)
public class IntegralTaskBehaviorImpl implements IntegralTaskBehavior {
    /**
     * The object holds no state, so only a registered redirector does any work during
     * construction.
     */
    public IntegralTaskBehaviorImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23599, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute() {
        // A registered hot-patch redirector replaces the method body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23599, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        IntegralFlowApi.fetchAndUpdateTaskStates();
    }
}
