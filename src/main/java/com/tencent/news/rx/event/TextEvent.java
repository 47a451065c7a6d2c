/*
 * Event carrying one string, set in the constructor and read back through getText; both steps
 * defer to the patch redirector when one exists.
 */
package com.tencent.news.rx.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class TextEvent {
    public String text;

    public TextEvent(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32817, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, text);
            return;
        }
        // A null text is stored as given, with no check.
        this.text = text;
    }

    public String getText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32817, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return text;
    }
}
