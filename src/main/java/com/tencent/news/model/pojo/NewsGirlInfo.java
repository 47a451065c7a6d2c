/*
 * Serializable holder for three private strings read through getters only. The class shown has no
 * setters, so the values come from serialization or from reflection-based filling. Each getter and
 * the constructor first defer to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class NewsGirlInfo implements Serializable {
    private static final long serialVersionUID = -7511247107271105495L;
    private String dislike;
    private String face;
    private String like;

    public NewsGirlInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26222, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getDislike() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26222, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Returns the raw field, which may be null because nothing here sets a default.
        return this.dislike;
    }

    public String getFace() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26222, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return this.face;
    }

    public String getLike() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26222, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return this.like;
    }
}
