/*
 * Stores nothing itself: the constructor only passes its title and type to a redirector from
 * PatchRedirectCenter when one is returned, and otherwise does no work.
 */
package com.tencent.news.ui.listitem.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class EventTag {
    public EventTag(String eventTitle, int eventType) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29363, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, eventTitle, eventType);
        }
    }
}
