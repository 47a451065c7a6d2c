/*
 * Component builder that creates a new PendantControllerComponentImpl with no host or service
 * wiring. Both the constructor and build first consult PatchRedirectCenter and defer to the
 * redirector when one exists.
 */
package com.tencent.ilive.components.pendantcomponent;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.pendantcontrollercomponent.PendantControllerComponentImpl;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PendantControllerComponentBuilder extends BaseComponentBuilder {

    public PendantControllerComponentBuilder() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14283, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override // com.tencent.ilive.base.component.BaseComponentBuilder
    public Object build() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14283, (short) 2);
        // Without a redirector, each call creates a new instance, and nothing is kept on the
        // builder.
        return iPatchRedirector != null ? iPatchRedirector.redirect((short) 2, this) : new PendantControllerComponentImpl();
    }
}
