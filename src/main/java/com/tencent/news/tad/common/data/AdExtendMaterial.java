/*
 * Carries three image strings as public, mutable Serializable fields. Only the constructor
 * consults PatchRedirectCenter, so reads and writes of img1 to img3 go straight to the fields.
 */
package com.tencent.news.tad.common.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class AdExtendMaterial implements Serializable {

    public String img1;
    public String img2;
    public String img3;

    public AdExtendMaterial() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28719, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
