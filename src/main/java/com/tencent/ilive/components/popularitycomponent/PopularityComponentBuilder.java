/*
 * Builds a PopularityComponentImpl and sets a PopularityListener on it before returning it. The
 * listener is an anonymous inner class bound to this builder, and its only code is an instance
 * initializer that consults PatchRedirectCenter. Without a redirector, each build call returns a
 * new component, and the builder keeps no reference to it.
 */
package com.tencent.ilive.components.popularitycomponent;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.popularitycomponent.PopularityComponentImpl;
import com.tencent.ilive.popularitycomponent_interface.PopularityComponent;
import com.tencent.ilive.popularitycomponent_interface.PopularityListener;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PopularityComponentBuilder extends BaseComponentBuilder {

    public PopularityComponentBuilder() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14290, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override // com.tencent.ilive.base.component.BaseComponentBuilder
    public Object build() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14290, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, this);
        }
        PopularityComponent popularityComponentImpl = new PopularityComponentImpl();
        // The listener is attached before the component is returned, so the caller receives a
        // component that already has one set.
        popularityComponentImpl.setPopularityListener(new PopularityListener() {

            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14289, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, PopularityComponentBuilder.this);
                }
            }
        });
        return popularityComponentImpl;
    }
}
