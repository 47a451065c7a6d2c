/*
 * Carries one int flag, publishdomestic, which is 1 after a normal construction; when a redirector
 * takes the constructor, the field stays at Java's default of 0.
 */
package com.tencent.news.oauth.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class DenyData implements Serializable {
    public DenyData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34500, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        publishdomestic = 1;
    }
    private static final long serialVersionUID = 5674608669120354865L;
    public int publishdomestic;
}
