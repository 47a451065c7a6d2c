/*
 * Builds the screen-swiped restore-button component and pairs it with a fresh RestoreBtnState as
 * its restore listener, so each built component gets its own state object rather than a shared
 * one.
 */
package com.tencent.ilive.components.screenswipedrestorebtncomponent;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.screenswipedrestorebtncomponent.ScreenSwipedRestoreBtnComponentImpl;
import com.tencent.ilive.screenswipedrestorebtncomponent_interface.RestoreBtnState;
import com.tencent.ilive.screenswipedrestorebtncomponent_interface.ScreenSwipedRestoreBtnComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ScreenSwipedRestoreBtnComponentFactory extends BaseComponentBuilder {
    public ScreenSwipedRestoreBtnComponentFactory() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13774, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        // When a redirector exists for this method, its result is returned in place of the
        // component built below.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13774, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, (Object) this);
        }
        ScreenSwipedRestoreBtnComponent screenSwipedRestoreBtnComponentImpl = new ScreenSwipedRestoreBtnComponentImpl();
        RestoreBtnState restoreBtnState = new RestoreBtnState();
        // RestoreBtnState is passed to setRestoreListener, so it is the object notified through
        // the listener interface.
        screenSwipedRestoreBtnComponentImpl.setRestoreListener(restoreBtnState);
        return screenSwipedRestoreBtnComponentImpl;
    }
}
