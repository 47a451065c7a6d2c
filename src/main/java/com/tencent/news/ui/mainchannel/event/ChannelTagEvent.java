/*
 * Event built from a channel name; the constructor stores nothing and only forwards the name to a
 * PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.ui.mainchannel.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ChannelTagEvent {
    public ChannelTagEvent(String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27674, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, channel);
        }
    }
}
