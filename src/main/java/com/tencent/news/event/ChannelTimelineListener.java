/*
 * Carries no state; its constructor only forwards itself to the PatchRedirectCenter redirector
 * when one is registered, and otherwise does nothing.
 */
package com.tencent.news.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ChannelTimelineListener {
    public ChannelTimelineListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28383, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
