/*
 * Describes a version entry: version, message, url and md5 strings, plus an update time, with
 * getters, setters and a static isValid check. The getters for version, message and url turn null
 * into an empty string; getMd5 returns the raw field, which may be null. isValid needs the four
 * strings to be non-empty and ignores updateTime. As in the other models, each method hands the
 * call to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class NewsVersion implements Serializable {
    private static final long serialVersionUID = -3284251733844041391L;
    private String md5;
    private String message;
    private long updateTime;
    private String url;
    private String version;

    public NewsVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35217, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35217, (short) 2);
        return redirector != null ? (String) redirector.redirect((short) 2, this) : StringUtil.nullToEmpty(this.version);
    }

    public String getMessage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35217, (short) 3);
        return redirector != null ? (String) redirector.redirect((short) 3, this) : StringUtil.nullToEmpty(this.message);
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35217, (short) 4);
        return redirector != null ? (String) redirector.redirect((short) 4, this) : StringUtil.nullToEmpty(this.url);
    }

    public void setVersion(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35217, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, str);
        } else {
            this.version = str;
        }
    }

    public void setMessage(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35217, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, str);
        } else {
            this.message = str;
        }
    }

    public void setUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35217, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str);
        } else {
            this.url = str;
        }
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35217, (short) 8);
        // No separator goes before message or url: version "1.0" and message "m" give
        // "NewsVersion:version=1.0message=m…". md5 and updateTime are left out.
        return redirector != null ? (String) redirector.redirect((short) 8, this) : "NewsVersion:version=" + this.version + "message=" + this.message + "url=" + this.url;
    }

    public String getMd5() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35217, (short) 9);
        // Unlike the other string getters, there is no null-to-empty step here.
        return redirector != null ? (String) redirector.redirect((short) 9, this) : this.md5;
    }

    public void setMd5(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35217, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, str);
        } else {
            this.md5 = str;
        }
    }

    /**
     * The value is read back only through getUpdateTime; neither toString nor isValid uses it.
     */
    public void setupdateTime(long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35217, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, Long.valueOf(j));
        } else {
            this.updateTime = j;
        }
    }

    public long getUpdateTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35217, (short) 12);
        return redirector != null ? ((Long) redirector.redirect((short) 12, this)).longValue() : this.updateTime;
    }

    public static boolean isValid(NewsVersion newsVersion) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35217, (short) 13);
        // Reads the fields directly, not through the getters, so a redirected getter does not
        // change the result. It returns false for a null argument, or when StringUtil.isEmpty
        // reports any of version, message, url or md5 as empty. For example, all set but md5 ""
        // gives false.
        return redirector != null ? ((Boolean) redirector.redirect((short) 13, newsVersion)).booleanValue() : newsVersion != null && !StringUtil.isEmpty(newsVersion.version) && !StringUtil.isEmpty(newsVersion.message) && !StringUtil.isEmpty(newsVersion.url) && !StringUtil.isEmpty(newsVersion.md5);
    }
}
