/*
 * Groups an include string, a position string and a list of FilterExcludeItem entries. The getters
 * hide nulls by returning empty strings and a lazily created, stored list, so callers can iterate
 * over or add to the entries without null checks. Each method checks PatchRedirectCenter (class id
 * 35639) first.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterItem implements Serializable {
    private static final long serialVersionUID = 5895056814744443733L;
    private List<FilterExcludeItem> exclude;
    private String include;
    private String position;

    public FilterItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35639, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public List<FilterExcludeItem> getExclude() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35639, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        // The created list is kept, so elements added through the returned list persist on this
        // object.
        if (this.exclude == null) {
            this.exclude = new ArrayList();
        }
        return this.exclude;
    }

    public String getInclude() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35639, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(this.include);
    }

    public String getPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35639, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(this.position);
    }
}
