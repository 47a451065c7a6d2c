/*
 * Holds a card module's type and HTML content in private fields. Getters return each field through
 * StringUtil.nullToEmpty, and setters store the argument unchanged. Every accessor and the
 * constructor first consult PatchRedirectCenter and, when it returns a redirector, delegate the
 * call to it and return its result instead.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RelCardItem implements Serializable {

    private static final long serialVersionUID = -6310339854291733148L;
    /**
     * 模块类型
     */
    private String type;
    /**
     * 内容
     */
    private String html;

    public RelCardItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35828, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getHtml() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35828, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // The stored html may be null. The getter applies nullToEmpty on each read rather than at
        // set time, so setHtml(null) leaves the field itself null.
        return StringUtil.nullToEmpty(html);
    }

    public String getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35828, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(type);
    }

    public void setHtml(String html) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35828, (short) 5);
        if (redirector != null) {
            // In the redirected case the field is left unchanged.
            redirector.redirect((short) 5, this, html);
        } else {
            this.html = html;
        }
    }

    public void setType(String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35828, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, type);
        } else {
            this.type = type;
        }
    }
}
