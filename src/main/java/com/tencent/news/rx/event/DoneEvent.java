/*
 * Holds a single public done flag, false by default, read through isDone unless the patch
 * redirector supplies the answer.
 */
package com.tencent.news.rx.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DoneEvent {
    public boolean isDone() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32821, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return done;
    }

    public boolean done;
}
