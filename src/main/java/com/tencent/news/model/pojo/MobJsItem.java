/*
 * Holds four string settings (type, version, url and md5) and is Serializable but not Parcelable.
 * It has the same shape as MobCssItem without the night pair. Setters store raw values, including
 * null, and each getter returns its field through StringUtil.safeString. An installed hot patch
 * for a member runs in place of that member's body.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class MobJsItem implements Serializable {
    /**
     * Kept fixed so that instances serialized earlier still deserialize.
     */
    private static final long serialVersionUID = -3252270747488896056L;
    private String md5;
    private String type;
    private String url;
    private String version;

    /**
     * Fields stay null until a setter or deserialization assigns them.
     */
    public MobJsItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35216, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getMd5() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35216, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // Only the returned value passes through safeString; the stored md5 stays exactly as it
        // was set.
        return StringUtil.safeString(this.md5);
    }

    public String getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35216, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.safeString(this.type);
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35216, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.safeString(this.url);
    }

    public String getVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35216, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.safeString(this.version);
    }

    /**
     * Stores the raw argument, including null; the field itself is never normalized.
     */
    public void setMd5(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35216, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, str);
        } else {
            this.md5 = str;
        }
    }

    public void setType(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35216, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str);
        } else {
            this.type = str;
        }
    }

    public void setUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35216, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str);
        } else {
            this.url = str;
        }
    }

    /**
     * Stores the raw argument with no check; getVersion applies safeString when it is read.
     */
    public void setVersion(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35216, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, str);
        } else {
            this.version = str;
        }
    }
}
