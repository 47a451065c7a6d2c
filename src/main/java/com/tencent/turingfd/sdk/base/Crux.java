/*
 * Defines an unchecked exception that carries only a message; super(str) runs first, so the
 * message is set before the redirector for class id 38373 is checked.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class Crux extends RuntimeException {

    public Crux(String str) {
        super(str);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38373, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, str);
        }
    }

}
