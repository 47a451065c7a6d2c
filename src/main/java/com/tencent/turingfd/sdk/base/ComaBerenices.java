/*
 * Defines an unchecked exception that carries only a message. The superclass is built with the
 * message before the redirector for class id 38370 is consulted, so the message is set even when a
 * redirector runs.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ComaBerenices extends RuntimeException {

    public ComaBerenices(String str) {
        super(str);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38370, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, str);
        }
    }

}
