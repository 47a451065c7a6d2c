/*
 * Plain event holding one content string in a public field; the constructor only hands over to a
 * patch redirector when one exists.
 */
package com.tencent.news.topic.pubweibo.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PubWeiboSimpleEvent {
    public String content;

    public PubWeiboSimpleEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26663, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
