/*
 * An event type that carries no data; its constructor only looks up a patch redirector and passes
 * the new instance to it if found.
 */
package com.tencent.news.newslist.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class EmptyListEvent {

    public EmptyListEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26337, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
