/*
 * Builds the link-mic audience component: build() creates a LinkMicAudienceComponentImpl, binds a
 * new LinkMicAudienceState to it and returns it. A redirector from PatchRedirectCenter can replace
 * the constructor, the build body or the state's construction.
 */
package com.tencent.ilive.components.linkmicaudiencecomponent;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.linkmicaudiencecomponent.LinkMicAudienceComponentImpl;
import com.tencent.ilive.linkmicaudiencecomponent_interface.LinkMicAudienceComponent;
import com.tencent.ilive.linkmicaudiencecomponent_interface.LinkMicAudienceState;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LinkMicAudienceComponentBuilder extends BaseComponentBuilder {

    public LinkMicAudienceComponentBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13756, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13756, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        LinkMicAudienceComponent component = new LinkMicAudienceComponentImpl();
        // The state is an anonymous subclass with only an initializer and no overrides, so it
        // otherwise behaves as a plain LinkMicAudienceState. It still keeps a reference to this
        // builder.
        LinkMicAudienceState state = new LinkMicAudienceState() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13755, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LinkMicAudienceComponentBuilder.this);
                }
            }
        };
        // The state is bound before the component is returned, so callers receive it with state
        // already attached.
        component.bindState(state);
        return component;
    }
}
