/*
 * Carries a single URL for the H5 activity entry. UCEntryData.getH5 reads it and maps a missing
 * module or a null url to an empty string. The constructor defers to a registered redirector when
 * one is present.
 */
package com.tencent.news.ui.my.bean;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class H5Module implements Serializable {
    private static final long serialVersionUID = -5725218620285772318L;
    public String url;

    public H5Module() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28780, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

}
