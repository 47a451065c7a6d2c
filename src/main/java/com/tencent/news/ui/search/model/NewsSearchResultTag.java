/*
 * Holds one search result tag as a public id and name pair; each getter first defers to a
 * PatchRedirectCenter redirector under class id 36226, and otherwise reads its field.
 */
package com.tencent.news.ui.search.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.NewsSearchListItemBase;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class NewsSearchResultTag implements NewsSearchListItemBase, Serializable {
    private static final long serialVersionUID = 1710365787998222667L;
    /**
     * Public and assignable directly; the getters read these fields on every call, so direct
     * writes show up at once.
     */
    public String tagid;
    public String tagname;

    public NewsSearchResultTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36226, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getTagId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36226, (short) 2);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 2, this);
        }
        // Never returns null, like getTagName.
        return StringUtil.emptyIfNull(this.tagid);
    }

    public String getTagName() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36226, (short) 3);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 3, this);
        }
        return StringUtil.emptyIfNull(this.tagname);
    }
}
