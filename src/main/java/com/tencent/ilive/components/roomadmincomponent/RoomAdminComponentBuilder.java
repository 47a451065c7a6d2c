/*
 * Component builder that returns a new RoomAdminListComponentImpl from build. If
 * PatchRedirectCenter supplies a redirector, build returns the redirector's result instead.
 */
package com.tencent.ilive.components.roomadmincomponent;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.roomadminlistcomponent.RoomAdminListComponentImpl;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class RoomAdminComponentBuilder extends BaseComponentBuilder {

    public RoomAdminComponentBuilder() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14292, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override // com.tencent.ilive.base.component.BaseComponentBuilder
    public Object build() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14292, (short) 2);
        // No services or callbacks are passed here; the list component is created with its
        // no-argument constructor.
        return iPatchRedirector != null ? iPatchRedirector.redirect((short) 2, this) : new RoomAdminListComponentImpl();
    }
}
