/*
 * Describes an app entry by id, name, apkName, ver, size, icon, desc and url strings, plus an
 * installed flag and a notification type. The private strings are reached through getter/setter
 * pairs; most getters pass the stored value through a StringUtil helper, while getOriginalId and
 * getOriginalVer hand back the raw field. Two check methods decide whether an entry has all the
 * fields needed for a given use. Every method first looks up a PatchRedirectCenter redirector for
 * id 25303 and its own index, and if one exists returns its result instead of running the body.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class HotAppListItem implements Serializable {
    private static final long serialVersionUID = -1795356658060183653L;
    private String apkName;
    private String desc;
    private String icon;
    private String id;
    /**
     * Public, unlike the string fields, so callers can read and write it without an accessor;
     * false after normal construction.
     */
    public boolean isInstalled;
    private String name;
    /**
     * Also public, yet it is reachable through getNotificationType and setNotificationType as
     * well; it starts at 513 after normal construction.
     */
    public int notificationType;
    private String size;
    private String url;
    private String ver;

    public HotAppListItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            // Returning here also skips the defaults below, so a redirected construction leaves
            // isInstalled false and notificationType 0 unless the redirector assigns them.
            return;
        }
        this.isInstalled = false;
        this.notificationType = 513;
    }

    /**
     * String getters wrap the field in StringUtil.nullToEmpty, except getSize and getVer, which
     * use StringUtil.zeroIfEmpty. Code that must tell an unset field from a set one should read
     * getOriginalId or getOriginalVer, or use the check methods, which look at the fields
     * untouched.
     */
    public String getApkName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return StringUtil.nullToEmpty(this.apkName);
    }

    public String getDesc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return StringUtil.nullToEmpty(this.desc);
    }

    public String getIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return StringUtil.nullToEmpty(this.icon);
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(this.id);
    }

    public String getName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(this.name);
    }

    public int getNotificationType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, this);
        }
        return this.notificationType;
    }

    /**
     * Unlike getId, this returns the stored id without normalising, so a null id stays null here.
     */
    public String getOriginalId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, this);
        }
        return this.id;
    }

    /**
     * Raw counterpart of getVer: the stored ver, without the zeroIfEmpty step.
     */
    public String getOriginalVer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, this);
        }
        return this.ver;
    }

    public String getSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        // Size and version follow a different empty-value rule from the other strings, because
        // both go through zeroIfEmpty rather than nullToEmpty.
        return StringUtil.zeroIfEmpty(this.size);
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(this.url);
    }

    public String getVer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return StringUtil.zeroIfEmpty(this.ver);
    }

    /**
     * True only when id, name, url, apkName and ver are all non-empty; an entry missing only ver
     * fails. It reads the fields directly, so a redirected getter does not change the outcome.
     */
    public boolean isllegalForAppType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, this);
        }
        return (StringUtil.isEmpty(this.id) || StringUtil.isEmpty(this.name) || StringUtil.isEmpty(this.url) || StringUtil.isEmpty(this.apkName) || StringUtil.isEmpty(this.ver)) ? false : true;
    }

    /**
     * Checks a different set from isllegalForAppType. Name, url, icon, apkName and desc must all
     * be non-empty, while id and ver are not checked, so an entry with no id can still pass here.
     */
    public boolean isllegalForJumpRecommend() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this);
        }
        return (StringUtil.isEmpty(this.name) || StringUtil.isEmpty(this.url) || StringUtil.isEmpty(this.icon) || StringUtil.isEmpty(this.apkName) || StringUtil.isEmpty(this.desc)) ? false : true;
    }

    /**
     * Setters store the argument as given, including null; normalisation happens only on the way
     * out, through the getters.
     */
    public void setApkName(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, str);
            return;
        }
        this.apkName = str;
    }

    public void setDesc(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, str);
            return;
        }
        this.desc = str;
    }

    public void setIcon(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, str);
            return;
        }
        this.icon = str;
    }

    public void setId(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str);
            return;
        }
        this.id = str;
    }

    public void setName(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, str);
            return;
        }
        this.name = str;
    }

    public void setNotificationType(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, i);
            return;
        }
        this.notificationType = i;
    }

    public void setSize(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, str);
            return;
        }
        this.size = str;
    }

    public void setUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str);
            return;
        }
        this.url = str;
    }

    public void setVer(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25303, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, str);
            return;
        }
        this.ver = str;
    }
}
