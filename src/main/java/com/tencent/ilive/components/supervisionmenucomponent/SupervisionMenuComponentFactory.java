/*
 * Builds the supervision menu component and binds it to a SupervisionMenuAdapterImpl wrapping the
 * builder's services, through which the menu fetches user info, avatars, images and logs.
 */
package com.tencent.ilive.components.supervisionmenucomponent;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.supervisionmenucomponent.SupervisionMenuComponentImpl;
import com.tencent.ilive.supervisionmenucomponent_interface.SupervisionMenuComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SupervisionMenuComponentFactory extends BaseComponentBuilder {
    public SupervisionMenuComponentFactory() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14308, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        // A redirector, when present, returns its own result and no component is created here.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14308, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, (Object) this);
        }
        SupervisionMenuComponent supervisionMenuComponentImpl = new SupervisionMenuComponentImpl();
        // Binding happens before return, so a component built here is never handed out without its
        // context; services is inherited from BaseComponentBuilder.
        supervisionMenuComponentImpl.bindContext(new SupervisionMenuAdapterImpl(this.services));
        return supervisionMenuComponentImpl;
    }
}
