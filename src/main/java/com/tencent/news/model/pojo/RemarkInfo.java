/*
 * Holds a remark's name and description in private fields. Getters return each field through
 * StringUtil.nullToEmpty, and setters store the argument unchanged. Each accessor and the
 * constructor first check PatchRedirectCenter and, when a redirector is returned, hand the call to
 * it and skip the local body.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * 备注信息
 */
public class RemarkInfo implements Serializable {
    private static final long serialVersionUID = 2830847929526197127L;

    private String name;
    private String desc;

    public RemarkInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35840, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getDesc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35840, (short) 4);
        if (redirector != null) {
            // The redirector's result is cast to String, so it must return a String or null.
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(desc);
    }

    public String getName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35840, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(name);
    }

    public void setDesc(String desc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35840, (short) 5);
        if (redirector != null) {
            // When redirected, desc is not assigned here; the field keeps its previous value.
            redirector.redirect((short) 5, this, desc);
        } else {
            this.desc = desc;
        }
    }

    public void setName(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35840, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, name);
        } else {
            this.name = name;
        }
    }
}
