/*
 * Builds the screen-switch component and hands it a new, default ScreenSwitchParams before
 * returning it; each build call yields its own component and params object.
 */
package com.tencent.ilive.components.screenswitchcomponent;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.screenswitchcomponent.ScreenSwitchComponentImpl;
import com.tencent.ilive.screenswitchcomponent_interface.ScreenSwitchComponent;
import com.tencent.ilive.screenswitchcomponent_interface.ScreenSwitchParams;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ScreenSwitchComponentFactory extends BaseComponentBuilder {
    public ScreenSwitchComponentFactory() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13775, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        // A redirector found by PatchRedirectCenter takes over the call and its return value is
        // used instead.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13775, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, (Object) this);
        }
        ScreenSwitchComponent screenSwitchComponentImpl = new ScreenSwitchComponentImpl();
        // Params are set before the component leaves build, so the caller never sees it without
        // them.
        screenSwitchComponentImpl.setSwitchParams(new ScreenSwitchParams());
        return screenSwitchComponentImpl;
    }
}
