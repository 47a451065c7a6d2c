/*
 * build() returns a new ChatRoomMaskComponentImpl with nothing injected, unless
 * PatchRedirectCenter yields a redirector for id 13739, in which case the constructor and build()
 * call it and build() returns its value.
 */
package com.tencent.ilive.components.chatroomcomponent;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.chatroommaskcomponent.ChatRoomMaskComponentImpl;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ChatRoomComponentFactory extends BaseComponentBuilder {
    public ChatRoomComponentFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13739, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13739, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        // The object built is the mask component implementation, not a type named after this
        // factory.
        return new ChatRoomMaskComponentImpl();
    }
}
