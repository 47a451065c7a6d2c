/*
 * Holds a single plain-text description to share. If PatchRedirectCenter returns a redirector, the
 * constructor passes it the text and returns, leaving description null.
 */
package com.tencent.news.share.content;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * @description: 文本内容
 */
public class TextShareObj extends ShareContentObj {

    private static final long serialVersionUID = 2101821894217387275L;

    public String description;

    public TextShareObj(String description) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35304, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, description);
            return;
        }
        this.description = description;
    }
}
