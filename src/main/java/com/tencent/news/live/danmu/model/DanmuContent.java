/*
 * Plain holder for danmu text. getContent returns the public field unless a patch redirector for
 * this class and method supplies the value instead.
 */
package com.tencent.news.live.danmu.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DanmuContent {
    public String content;

    public String getContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23724, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return content;
    }
}
