/*
 * Builds a PopupComponentImpl, stores it in the public popupComponent field, attaches a
 * PopupCallback and returns that same instance. The callback is an anonymous inner class bound to
 * this builder, and its only code is its redirect-aware instance initializer. Each unredirected
 * build creates a new component and overwrites the field, so the field holds the most recently
 * built one.
 */
package com.tencent.ilive.components.popupcomponent;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.popupcomponent.PopupComponentImpl;
import com.tencent.ilive.popupcomponent_interface.PopupCallback;
import com.tencent.ilive.popupcomponent_interface.PopupComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PopupComponentBuilder extends BaseComponentBuilder {
    /**
     * Null until build runs without a redirector; after that it refers to the component that build
     * last returned.
     */
    public PopupComponent popupComponent;

    public PopupComponentBuilder() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13769, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override // com.tencent.ilive.base.component.BaseComponentBuilder
    public Object build() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13769, (short) 2);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 2, this);
        }
        PopupComponentImpl popupComponentImpl = new PopupComponentImpl();
        this.popupComponent = popupComponentImpl;
        popupComponentImpl.setCallback(new PopupCallback() {

            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(13768, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, PopupComponentBuilder.this);
                }
            }
        });
        return this.popupComponent;
    }
}
