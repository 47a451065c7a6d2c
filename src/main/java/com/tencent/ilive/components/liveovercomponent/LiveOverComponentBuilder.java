/*
 * Builds the live-over component: build() creates a LiveOverComponentImpl, binds an overlay marker
 * to it, stores it in a public field and returns it. A redirector from PatchRedirectCenter can
 * take over the constructor or build.
 */
package com.tencent.ilive.components.liveovercomponent;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.liveovercomponent.LiveOverComponentImpl;
import com.tencent.ilive.liveovercomponent_interface.LiveOverInterfaceMarker;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LiveOverComponentBuilder extends BaseComponentBuilder {

    /**
     * Holds the component from the latest local build, and each build overwrites it. It stays null
     * until build runs locally, and a redirected build leaves it unchanged.
     */
    public LiveOverComponentImpl component;

    public LiveOverComponentBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14264, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14264, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        component = new LiveOverComponentImpl();

        // The marker is an anonymous implementation with only an initializer, so it adds no
        // behaviour beyond its type and its reference to this builder.
        component.bindOverlay(new LiveOverInterfaceMarker() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14263, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LiveOverComponentBuilder.this);
                }
            }
        });
        return component;
    }
}
