/*
 * Serializable description of an external link, with title, description, source and URL; the
 * constructor only hands itself to a PatchRedirectCenter redirector when one exists, leaving every
 * field null.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class OuterLinkItem implements Serializable {
    private static final long serialVersionUID = 3855119817672009639L;
    public String desc;
    public String source;
    public String title;
    public String url;

    public OuterLinkItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35780, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
