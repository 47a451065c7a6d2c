/*
 * Builds the luxury gift component by returning a new LuxuryGiftComponentImpl, unless a redirector
 * from PatchRedirectCenter handles the constructor or build.
 */
package com.tencent.ilive.components.luxurygiftcomponent;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.uicomponent.luxurygiftcomponent.LuxuryGiftComponentImpl;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LuxuryGiftComponentBuilder extends BaseComponentBuilder {
    public LuxuryGiftComponentBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14267, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14267, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        // The instance is returned with nothing set on it, and each call creates a separate one.
        return new LuxuryGiftComponentImpl();
    }
}
