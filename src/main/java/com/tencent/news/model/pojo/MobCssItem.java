/*
 * Holds six string settings, including separate url and md5 values for a night variant, and is
 * Serializable but not Parcelable. Setters store exactly what they are given, including null.
 * Every getter returns its field through StringUtil.safeString, so what callers read can differ
 * from what was stored. Each accessor defers to an installed hot patch first and skips its own
 * body when one exists.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class MobCssItem implements Serializable {
    /**
     * Kept fixed so that serialized instances stay readable; the six private fields below make up
     * the serialized state.
     */
    private static final long serialVersionUID = 4672069423052866661L;
    private String md5;
    /**
     * These are the night counterparts of md5 and url. Each value is set and read on its own, with
     * no link to its day value.
     */
    private String md5_night;
    private String type;
    private String url;
    private String url_night;
    private String version;

    /**
     * Initializes no field, so every field stays null until a setter or deserialization fills it.
     */
    public MobCssItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35215, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getMd5() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35215, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // The stored field is left untouched; only the returned value goes through safeString.
        return StringUtil.safeString(this.md5);
    }

    public String getMd5_night() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35215, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return StringUtil.safeString(this.md5_night);
    }

    public String getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35215, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.safeString(this.type);
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35215, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.safeString(this.url);
    }

    public String getUrl_night() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35215, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return StringUtil.safeString(this.url_night);
    }

    public String getVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35215, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.safeString(this.version);
    }

    /**
     * Stores the argument unchanged. Any adjustment happens only on the way out, through getMd5.
     */
    public void setMd5(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35215, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, str);
        } else {
            this.md5 = str;
        }
    }

    public void setMd5_night(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35215, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, str);
        } else {
            this.md5_night = str;
        }
    }

    /**
     * Stores the argument without checking it; getType applies safeString when the value is read.
     */
    public void setType(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35215, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str);
        } else {
            this.type = str;
        }
    }

    public void setUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35215, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str);
        } else {
            this.url = str;
        }
    }

    public void setUrl_night(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35215, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, str);
        } else {
            this.url_night = str;
        }
    }

    /**
     * Like the other setters, this does no validation and keeps the raw string as version.
     */
    public void setVersion(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35215, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, str);
        } else {
            this.version = str;
        }
    }
}
