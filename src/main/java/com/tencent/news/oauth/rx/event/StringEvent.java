/*
 * Wraps one string as an event payload; getValue returns the public field, so any later direct
 * assignment to value is what it sees.
 */
package com.tencent.news.oauth.rx.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class StringEvent {
    public String value;

    public StringEvent(String value) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36652, (short) 1);
        if (patchRedirector != null) {
            // With a redirector present the assignment is skipped and value stays null unless the
            // redirector sets it.
            patchRedirector.redirect((short) 1, this, value);
        } else {
            this.value = value;
        }
    }

    public String getValue() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(36652, (short) 2);
        if (patchRedirector != null) {
            return (String)patchRedirector.redirect((short) 2, this);
        }
        return value;
    }
}
