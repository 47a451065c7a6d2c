/*
 * Carries one switch as a raw string and reads it as a boolean, which is true only when the value
 * is exactly "1". Both getters defer to a patch redirector when one is returned.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class WbRecommendSwitch implements Serializable {
    private static final long serialVersionUID = 8571916608262913347L;
    public String closeMarkListShowTopSwitch;

    public WbRecommendSwitch() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35926, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * A null field comes back as an empty string.
     */
    public String getCloseMarkListShowTopSwitch() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35926, (short) 2);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 2, (Object) this);
        }
        return StringUtil.emptyIfNull(this.closeMarkListShowTopSwitch);
    }

    /**
     * Any value other than "1", including null, "true" or " 1", gives false.
     */
    public boolean isCloseMarkListShowTopSwitch() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35926, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, (Object) this)).booleanValue();
        }
        return "1".equals(getCloseMarkListShowTopSwitch());
    }
}
