/*
 * Builds the landscape back component by creating a LandBackComponentImpl and giving it a fresh
 * LandBackState before returning it. As in the other builders, a redirector from
 * PatchRedirectCenter can take over the constructor or the build call, and for build its result is
 * returned instead.
 */
package com.tencent.ilive.components.landbackcomponent;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.landbackcomponent.LandBackComponentImpl;
import com.tencent.ilive.landbackcomponent_interface.LandBackComponent;
import com.tencent.ilive.landbackcomponent_interface.LandBackState;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LandBackComponentBuilder extends BaseComponentBuilder {
    public LandBackComponentBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13754, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13754, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        LandBackComponent landBackComponent = new LandBackComponentImpl();
        // Each build sets a new LandBackState, so components from separate build calls never share
        // a state object.
        landBackComponent.setState(new LandBackState());
        return landBackComponent;
    }
}
