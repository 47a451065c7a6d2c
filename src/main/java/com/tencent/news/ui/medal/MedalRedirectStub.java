/*
 * Holds only a constructor that hands the new instance to a PatchRedirectCenter redirector when
 * one is registered, and otherwise does nothing.
 */
package com.tencent.news.ui.medal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class MedalRedirectStub {
    public MedalRedirectStub() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4514, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
