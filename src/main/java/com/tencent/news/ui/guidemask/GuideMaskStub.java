/*
 * Holds no state or behaviour; its only constructor merely passes itself to a patch redirector
 * when one is returned.
 */
package com.tencent.news.ui.guidemask;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class GuideMaskStub {
    public GuideMaskStub() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29529, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
