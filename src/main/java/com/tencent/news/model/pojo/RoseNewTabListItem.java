/*
 * Describes a tab's list entry with a title, a link and an article type. It is built either
 * through the empty constructor or directly from the three values. getTitle shortens the title
 * through StringUtil.truncateByBytes, while getUrl only guards against null.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseNewTabListItem implements Serializable {
    private static final long serialVersionUID = -7103690581762203746L;
    /**
     * There is no getter for this field in this class. The three-argument constructor sets it, and
     * it travels with the object when serialized.
     */
    private String articletype;
    private String title;
    private String url;

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32438, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // The limit argument of 5 is applied on every read; the stored title itself stays whole.
        return StringUtil.truncateByBytes(StringUtil.nullToEmpty(this.title), 5);
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32438, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(this.url);
    }

    public RoseNewTabListItem(String title, String url, String articletype) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32438, (short) 2);
        if (redirector != null) {
            // The early return means a redirected call leaves all three fields unassigned.
            redirector.redirect((short) 2, this, title, url, articletype);
            return;
        }
        this.title = title;
        this.url = url;
        this.articletype = articletype;
    }

    public RoseNewTabListItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32438, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
