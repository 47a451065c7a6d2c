/*
 * Supplies the room-close component: build returns a new RoomCloseComponentImpl with no extra
 * wiring, unless a redirector takes the call.
 */
package com.tencent.ilive.components.roomclose;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.roomclosecomponent.RoomCloseComponentImpl;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class RoomCloseComponentFactory extends BaseComponentBuilder {
    public RoomCloseComponentFactory() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14298, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        // A non-null redirector replaces the whole body and its result is returned as is;
        // otherwise each call builds a fresh instance.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14298, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, (Object) this);
        }
        return new RoomCloseComponentImpl();
    }
}
