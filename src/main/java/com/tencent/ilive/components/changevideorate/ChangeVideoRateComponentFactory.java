/*
 * Returns a new ChangeVideoRateComponentImpl from build(), unless PatchRedirectCenter returns a
 * redirector for id 14240; in that case the constructor and build() pass control to it, and
 * build() returns whatever the redirector yields.
 */
package com.tencent.ilive.components.changevideorate;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.changevideoratecomponent.ChangeVideoRateComponentImpl;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ChangeVideoRateComponentFactory extends BaseComponentBuilder {
    public ChangeVideoRateComponentFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14240, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14240, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        // No services are looked up here, so the component gets no host or callback from this
        // factory.
        return new ChangeVideoRateComponentImpl();
    }
}
