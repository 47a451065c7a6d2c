/*
 * Serializable holder of two public string fields, pickCount and showPickEntrance. pickCount can
 * also be assigned through setPickCount.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class DetailPickModule implements Serializable {
    private static final long serialVersionUID = -9136463840864083983L;
    public String pickCount;
    public String showPickEntrance;

    public DetailPickModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35616, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * The count stays as text here. Nothing in this class parses it, unlike getPickCount in
     * DetailExtraModuleEntity, which turns it into an int.
     */
    public void setPickCount(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35616, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, str);
        } else {
            this.pickCount = str;
        }
    }
}
