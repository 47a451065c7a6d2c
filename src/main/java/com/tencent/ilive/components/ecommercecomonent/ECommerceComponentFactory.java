/*
 * build() hands back a new ECommerceComponentImpl with no services or host set, except when
 * PatchRedirectCenter returns a redirector for id 14247; then the constructor and build() delegate
 * to it and its result is returned.
 */
package com.tencent.ilive.components.ecommercecomonent;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.uicomponent.ecommercecomponent.ECommerceComponentImpl;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ECommerceComponentFactory extends BaseComponentBuilder {
    public ECommerceComponentFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14247, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14247, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        return new ECommerceComponentImpl();
    }
}
