/*
 * Serializable model of one page of payment records: a status code, a bnext value and a list of
 * PayRecord entries. getData creates the list on first use when it is null, so callers can iterate
 * or append without a null check. Each constructor and accessor first checks PatchRedirectCenter
 * for a redirector and delegates to it when one exists.
 */
package com.tencent.news.ui.my.wallet.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayDetail implements Serializable {
    private static final long serialVersionUID = 8802565644027142637L;
    private String bnext;
    private String code;
    private List<PayRecord> data;

    public PayDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29082, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Passed through StringUtil.safeString, while getCode returns its raw field, which may be
     * null.
     */
    public String getBnext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29082, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return StringUtil.safeString(this.bnext);
    }

    public String getCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29082, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return this.code;
    }

    /**
     * Only a null list is replaced, and the new list is stored for later calls; an empty list from
     * setData is returned as is, unlike MonetaryBalance.getServices, which also replaces empty
     * lists.
     */
    public List<PayRecord> getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29082, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this);
        }
        if (this.data == null) {
            this.data = new ArrayList();
        }
        return this.data;
    }

    public void setBnext(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29082, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, str);
        } else {
            this.bnext = str;
        }
    }

    public void setCode(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29082, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, str);
        } else {
            this.code = str;
        }
    }

    public void setData(List<PayRecord> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29082, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, list);
        } else {
            this.data = list;
        }
    }
}
