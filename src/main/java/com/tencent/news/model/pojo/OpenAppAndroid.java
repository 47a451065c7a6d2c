/*
 * Carries the Android side of an external-app promotion: package name, app name, minimum version,
 * download and H5 links, deep-link arrays, source, title and a video id. Each method first checks
 * PatchRedirectCenter for a redirector; when one is present, the method delegates the call and
 * skips its own body. The string getters turn null into an empty string, and getOpenUrl turns a
 * null array into an empty one, so OpenApp.getReportParam can read values without null checks.
 * isAvailable decides usability from the download link alone.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class OpenAppAndroid implements Serializable {
    public static final long serialVersionUID = 5236481824587839929L;
    public String appName;
    /**
     * Has no getter, so readers get the raw field and must allow for null.
     */
    public String[] articleOpenUrl;
    public String dlUrl;
    public String h5Url;
    public String miniVer;
    public String[] openUrl;
    public String packName;
    public String src;
    public String title;
    public String vid;

    /**
     * A redirector, if present, receives the new instance; the fields remain null either way.
     */
    public OpenAppAndroid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35777, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getAppName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35777, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.emptyIfNull(this.appName);
    }

    public String getDlUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35777, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.emptyIfNull(this.dlUrl);
    }

    public String getH5Url() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35777, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return StringUtil.emptyIfNull(this.h5Url);
    }

    /**
     * Minimum version, which OpenApp.getReportParam reports as "appVer"; empty when unset.
     */
    public String getMiniVer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35777, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.emptyIfNull(this.miniVer);
    }

    public String[] getOpenUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35777, (short) 5);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 5, this);
        }
        // Returns an empty array instead of null when openUrl is unset, so a loop over the result
        // needs no null guard.
        return StringUtil.nullToEmptyArray(this.openUrl);
    }

    public String getPackName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35777, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.emptyIfNull(this.packName);
    }

    public String getSrc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35777, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return StringUtil.emptyIfNull(this.src);
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35777, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return StringUtil.emptyIfNull(this.title);
    }

    /**
     * Usable only when a download URL is present: dlUrl null or "" gives false, and any non-empty
     * string gives true.
     */
    public boolean isAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35777, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return getDlUrl().length() > 0;
    }
}
