/*
 * Concrete channel type that adds nothing beyond AbstractChannel. Its constructor applies the
 * parent defaults first, then checks for a redirector.
 */
package com.tencent.news.channel.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class Channel extends AbstractChannel {
    private static final long serialVersionUID = 9000118920807007842L;
    public Channel() {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32678, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
