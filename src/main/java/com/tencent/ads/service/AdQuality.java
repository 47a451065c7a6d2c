/*
 * Subclass of AdCoreQuality with no members of its own; its constructor only consults
 * PatchRedirectCenter and hands itself to a redirector when one is returned.
 */
package com.tencent.ads.service;

import com.tencent.ams.adcore.service.AdCoreQuality;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AdQuality extends AdCoreQuality {

    public AdQuality() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22178, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
