/*
 * Holds a user profile from string fields, plus two private token-status flags that are reached
 * only through their getters and setters. The string getters turn null into an empty string.
 * isAvailable combines a non-empty openid with the refresh-token flag, and equals(WeiXinUserInfo)
 * compares only the display fields. Every method defers to a patch redirector when one is
 * returned.
 */
package com.tencent.news.model.pojo;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class WeiXinUserInfo implements Serializable {
    private static final long serialVersionUID = 7283443657237597790L;
    public String GroupId;
    public String city;
    public String country;
    public String headimgurl;
    /**
     * Set through setIsRefreshTokenExpired. While it is true, isAvailable returns false whatever
     * the openid.
     */
    private boolean isRefreshTokenExpired;
    /**
     * Read only through isTokenOtherError, and it has no effect on isAvailable.
     */
    private boolean isTokenOtherError;
    public String nickname;
    public String openid;
    public String[] privilege;
    public String province;
    public String sex;

    /**
     * On the redirected path the method returns before the flags are assigned, but as Java
     * booleans they still default to false.
     */
    public WeiXinUserInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34389, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }
        this.isRefreshTokenExpired = false;
        this.isTokenOtherError = false;
    }

    /**
     * This overloads equals rather than overriding Object.equals, so collections and hashing still
     * use identity. Only sex, city, headimgurl, province, country and nickname are compared, and
     * TextUtils.equals treats two nulls as equal. Two users with different openid values but the
     * same profile fields therefore count as equal.
     */
    public boolean equals(WeiXinUserInfo weiXinUserInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34389, (short) 7);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 7, (Object) this, (Object) weiXinUserInfo)).booleanValue();
        }
        if (weiXinUserInfo == null) {
            return false;
        }
        return TextUtils.equals(this.sex, weiXinUserInfo.sex) && TextUtils.equals(weiXinUserInfo.city, this.city) && TextUtils.equals(weiXinUserInfo.headimgurl, this.headimgurl) && TextUtils.equals(weiXinUserInfo.province, this.province) && TextUtils.equals(weiXinUserInfo.country, this.country) && TextUtils.equals(weiXinUserInfo.nickname, this.nickname);
    }

    /**
     * Like the other string getters, this returns an empty string instead of null.
     */
    public String getHeadimgurl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34389, (short) 5);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 5, (Object) this);
        }
        return StringUtil.emptyIfNull(this.headimgurl);
    }

    public String getNickname() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34389, (short) 3);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 3, (Object) this);
        }
        return StringUtil.emptyIfNull(this.nickname);
    }

    public String getOpenid() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34389, (short) 2);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 2, (Object) this);
        }
        return StringUtil.emptyIfNull(this.openid);
    }

    public String getSex() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34389, (short) 4);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 4, (Object) this);
        }
        return StringUtil.emptyIfNull(this.sex);
    }

    public boolean isAvailable() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34389, (short) 6);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 6, (Object) this)).booleanValue();
        }
        // Available means a non-empty openid and a refresh token that has not expired. For
        // example, openid "x" with the expired flag false gives true, and a null openid gives
        // false because getOpenid returns "".
        return getOpenid().length() > 0 && !isRefreshTokenExpired();
    }

    public boolean isRefreshTokenExpired() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34389, (short) 8);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 8, (Object) this)).booleanValue();
        }
        return this.isRefreshTokenExpired;
    }

    public boolean isTokenOtherError() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34389, (short) 10);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 10, (Object) this)).booleanValue();
        }
        return this.isTokenOtherError;
    }

    /**
     * These setters assign the flag only when no redirector is returned.
     */
    public void setIsRefreshTokenExpired(boolean expired) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34389, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this, expired);
        } else {
            this.isRefreshTokenExpired = expired;
        }
    }

    public void setIsTokenOtherError(boolean otherError) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34389, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, (Object) this, otherError);
        } else {
            this.isTokenOtherError = otherError;
        }
    }
}
