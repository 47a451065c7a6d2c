/*
 * Holds one star-sign entry as public string fields: names, description, time, icon addresses and
 * comment data. Six of those fields have getters, and each getter passes its field through
 * StringUtil.nullToEmpty. Every constructor and getter first asks PatchRedirectCenter for a
 * redirector under class number 35876 and its own method index. When one comes back, the call is
 * handed to it and its result is returned in place of the local body. name and icon_small have no
 * getter, so callers read those fields directly.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class StarSignInfo implements Serializable {
    private static final long serialVersionUID = 3324201443630171919L;
    public String comments;
    public String commentid;
    public String name;
    public String name_china;
    public String desc;
    public String time;
    public String icon;
    public String icon_small;

    /**
     * Leaves every field null. With nothing after the redirect call, the missing return makes no
     * difference here.
     */
    public StarSignInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35876, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Because the fields are public, a caller reading name_china directly sees the raw value,
     * which may be null, while this getter passes it through StringUtil.nullToEmpty.
     */
    public String getNameChina() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35876, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(name_china);
    }

    public String getTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35876, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(time);
    }

    public String getIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35876, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(icon);
    }

    public String getDesc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35876, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.nullToEmpty(desc);
    }

    public String getCommentId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35876, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(commentid);
    }

    public String getComments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35876, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return StringUtil.nullToEmpty(comments);
    }
}
