/*
 * Response to a news-trace check that adds one NewsListItem element and a hasNewData string to
 * ResponseBase's status fields. Both getters may be redirected by the patch mechanism before the
 * fields are read.
 */
package com.tencent.news.model.pojo.trace;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

public class Response4CheckNewsTrace extends ResponseBase {
    private static final long serialVersionUID = 2496454291517972237L;
    private NewsListItem element;
    private String hasNewData;

    public Response4CheckNewsTrace() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36097, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public NewsListItem getElement() {
        // Redirect indices do not follow declaration order: getElement uses 3 and getHasNewData
        // uses 2. When editing, keep the index passed to getRedirector and to redirect paired for
        // each method.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36097, (short) 3);
        if (redirector != null) {
            return (NewsListItem) redirector.redirect((short) 3, this);
        }
        return this.element;
    }

    public String getHasNewData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36097, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Goes through StringUtil.safeString, unlike getElement, which returns the raw reference
        // and may return null.
        return StringUtil.safeString(this.hasNewData);
    }
}
