/*
 * Serializable record of one entry's id, switch text and icons, day and night visuals, H5 link
 * settings, and login and banner attributes, with public fields that callers read and write
 * directly. Every constructor and toString first asks PatchRedirectCenter for a redirector. When
 * one is returned, the call is handed to it and the local body is skipped, so in that case a
 * constructor leaves every field at its default.
 */
package com.tencent.news.ui.my.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class UserCenterEntry implements Serializable {
    /**
     * A fixed serial version id keeps older serialized instances readable as long as field changes
     * stay compatible.
     */
    private static final long serialVersionUID = -6369715798905124999L;
    public String id;
    public String bannerType;
    public int switchType;
    public String switchTitle;
    public String switchDesc;
    public String switchIconDay;
    public String switchIconNight;

    /**
     * Only the nine-argument constructor assigns this, so the other constructors leave it at 0.
     */
    public int defaultIconDay = 0;
    public String doingsIconDay;
    public String doingsIconNight;

    public String h5Url;
    public int h5SupportShare;
    public int h5NeedLogin;

    /**
     * No constructor here assigns this, so it stays 0 unless a caller sets it.
     */
    public int h5JumpType = 0;

    public int upVer;

    /**
     * 登录类型, 1为仅支持微信/QQ登录
     */
    public int loginType;

    /**
     * 仅支持微信/QQ登录
     */
    public static final int LOGIN_TYPE_WX_QQ_ONLY = 1;

    /**
     * 背景（日间模式）
     */
    public String backgroundDay;

    /**
     * 背景（夜间模式）
     */
    public String backgroundNight;

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29064, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Only id, bannerType and switchType go into the returned text; no other field appears in
        // it.
        return "id=" + this.id + " bannerType=" + this.bannerType + " switchType" + this.switchType;
    }

    /**
     * Leaves every field at its Java default: null for strings and 0 for ints.
     */
    public UserCenterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29064, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
    }

    /**
     * Sets only the id, the switch type and the two text fields, so the H5, icon, banner, login
     * and background fields keep their defaults.
     */
    public UserCenterEntry(String id, int switchType, String switchTitle, String switchDesc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29064, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, id, Integer.valueOf(switchType), switchTitle, switchDesc);
            return;
        }
        this.id = id;
        this.switchType = switchType;
        this.switchTitle = switchTitle;
        this.switchDesc = switchDesc;
    }

    /**
     * Sets the basic fields plus the H5 link settings and defaultIconDay. The icon URLs, banner
     * type, login type, upVer and backgrounds stay at their defaults.
     */
    public UserCenterEntry(String id, int switchType, String switchTitle, String switchDesc, String h5Url, int h5SupportShare, int h5NeedLogin, int defaultIconDay, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29064, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, id, Integer.valueOf(switchType), switchTitle, switchDesc, h5Url, Integer.valueOf(h5SupportShare), Integer.valueOf(h5NeedLogin), Integer.valueOf(defaultIconDay), Integer.valueOf(i));
            return;
        }
        this.id = id;
        this.switchType = switchType;
        this.switchTitle = switchTitle;
        this.switchDesc = switchDesc;
        this.h5Url = h5Url;
        this.h5SupportShare = h5SupportShare;
        this.h5NeedLogin = h5NeedLogin;
        this.defaultIconDay = defaultIconDay;
    }
}
