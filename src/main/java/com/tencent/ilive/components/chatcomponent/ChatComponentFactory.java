/*
 * Returns a new ChatComponentImpl from build(), with no services attached, except when
 * PatchRedirectCenter supplies a redirector for id 14241; then the constructor and build() defer
 * to it and build() returns its result.
 */
package com.tencent.ilive.components.chatcomponent;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.uicomponent.chatcomponent.ChatComponentImpl;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ChatComponentFactory extends BaseComponentBuilder {
    public ChatComponentFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14241, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14241, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        return new ChatComponentImpl();
    }
}
