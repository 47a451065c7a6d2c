/*
 * Notice built from a refresh type and a channel; the constructor keeps neither value and only
 * forwards both to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.ui.mainchannel.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ChannelRefreshNotice {
    public ChannelRefreshNotice(int type, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27672, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, type, channel);
        }
    }
}
