/*
 * A share channel that adds nothing to ShareChannel2; its constructor runs the parent constructor,
 * then hands itself to a patch redirector when one is registered.
 */
package com.tencent.news.share.sina;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.channel.ShareChannel2;

public class SinaShareChannel extends ShareChannel2 {
    public SinaShareChannel() {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28922, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
