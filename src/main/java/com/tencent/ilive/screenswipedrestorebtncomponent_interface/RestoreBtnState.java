/*
 * Has no fields or behaviour of its own. Its constructor only forwards to a registered redirector,
 * and instances are passed to setRestoreListener.
 */
package com.tencent.ilive.screenswipedrestorebtncomponent_interface;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class RestoreBtnState {
    public RestoreBtnState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33511, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
