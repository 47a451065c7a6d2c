/*
 * A state type with no fields. Its constructor only consults a redirector, and
 * LandBackComponentImpl.setState ignores it unless redirected.
 */
package com.tencent.ilive.landbackcomponent_interface;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LandBackState {

    public LandBackState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33457, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
