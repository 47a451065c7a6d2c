/*
 * Plain serializable holder for a tip's img_url, swtich and version. The constructor only hands
 * off to a redirector when PatchRedirectCenter returns one; otherwise the fields keep their
 * defaults of null and 0.
 */
package com.tencent.news.model.pojo.skin;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class SkinGuideTipInfo implements Serializable {
    private static final long serialVersionUID = 3265785667566413578L;
    public String img_url;
    public int swtich;
    public String version;

    public SkinGuideTipInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36026, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
