/*
 * Constructing the event passes the new object and the given string to the redirector found under
 * its key, when one exists, and the class keeps no fields.
 */
package com.tencent.news.list.framework.lifecycle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ChannelPageEvent {

    public ChannelPageEvent(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30717, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) str);
        }
    }
}
