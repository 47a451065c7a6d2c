/*
 * Wraps a response: ret and info strings, a Vexpr payload, and public like and dislike records,
 * carried by Java serialization only. Its accessors follow the same redirector check as the other
 * models. A non-null redirector takes the call; otherwise the field is read or written directly.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class VexprList implements Serializable {
    private static final long serialVersionUID = -4934886491177085900L;
    /**
     * The like and dislike records are public and have no accessors, so a reader may find them
     * null.
     */
    public DisLikeInfo dislike_info;
    private String info;
    public LikeInfo like_info;
    private String ret;
    private Vexpr vexpr;

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18330, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, (Object) this);
        }
        // ret is returned through StringUtil.nullToEmpty, and getInfo does the same for info.
        return StringUtil.nullToEmpty(this.ret);
    }

    public void setRet(String ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18330, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ret);
        } else {
            this.ret = ret;
        }
    }

    public String getInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18330, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, (Object) this);
        }
        return StringUtil.nullToEmpty(this.info);
    }

    public void setInfo(String info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18330, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, info);
        } else {
            this.info = info;
        }
    }

    public Vexpr getVexpr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18330, (short) 6);
        if (redirector != null) {
            return (Vexpr) redirector.redirect((short) 6, (Object) this);
        }
        // Creates and stores an empty Vexpr on the first read. Later reads return that same
        // object, so changes made to it stay on this list.
        if (this.vexpr == null) {
            this.vexpr = new Vexpr();
        }
        return this.vexpr;
    }

    public void setVexpr(Vexpr vexpr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18330, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this, (Object) vexpr);
        } else {
            // Null is accepted here; the next getVexpr call replaces it with a new empty Vexpr.
            this.vexpr = vexpr;
        }
    }

    public VexprList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18330, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }
}
