/*
 * Serializable holder of two URL strings, loginUrl and notloginUrl, with no logic of its own; the
 * constructor defers to a PatchRedirectCenter redirector under id 35659 when one is registered.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class HeadBannerUrl implements Serializable {
    private static final long serialVersionUID = 1725801098016138002L;
    public String loginUrl;
    public String notloginUrl;

    public HeadBannerUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35659, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
