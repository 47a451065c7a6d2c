/*
 * Field-less event type whose constructor does nothing except pass itself to a PatchRedirectCenter
 * redirector if one is found.
 */
package com.tencent.news.channel.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ChannelStateEvent {
    public ChannelStateEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29135, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
