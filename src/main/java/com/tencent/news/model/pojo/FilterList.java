/*
 * Holds two lists of FilterItem, blacklist and schemalist, along with ret and version strings. The
 * list getters create and store an empty list when none is set, and the strings take defaults
 * through StringUtil. setSchemalist is the only setter. Each method checks PatchRedirectCenter
 * (class id 35640) first.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterList implements Serializable {
    private static final long serialVersionUID = -1272009959092881439L;
    private List<FilterItem> blacklist;
    private String ret;
    private List<FilterItem> schemalist;
    private String version;

    public FilterList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35640, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public List<FilterItem> getBlacklist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35640, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        if (this.blacklist == null) {
            this.blacklist = new ArrayList();
        }
        return this.blacklist;
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35640, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(this.ret);
    }

    public List<FilterItem> getSchemalist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35640, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this);
        }
        if (this.schemalist == null) {
            this.schemalist = new ArrayList();
        }
        return this.schemalist;
    }

    public String getVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35640, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // version goes through StringUtil.defaultZeroFloat rather than nullToEmpty, so a missing
        // value takes a different default from ret's.
        return StringUtil.defaultZeroFloat(this.version);
    }

    public void setSchemalist(List<FilterItem> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35640, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, list);
        } else {
            // Stores the caller's list itself, so later changes to that list show through
            // getSchemalist. Passing null makes the next getSchemalist call create and store a
            // fresh empty list.
            this.schemalist = list;
        }
    }
}
