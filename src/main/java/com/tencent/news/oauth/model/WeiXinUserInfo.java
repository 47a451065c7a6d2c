/*
 * Holds a user's profile as public fields, with getters for the main text fields that pass them
 * through StringUtil.emptyIfNull, plus two private token-state flags that callers set and read.
 * isAvailable combines the openid with the refresh-token flag to decide whether the profile can
 * still be used. Equality and hashing look only at the display fields. Every method first asks
 * PatchRedirectCenter for a redirector under this class's id and its own index, and when one
 * exists it returns the redirector's result instead of running the body.
 */
package com.tencent.news.oauth.model;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.Arrays;

public class WeiXinUserInfo implements Serializable {
    /**
     * Fixed explicitly so that instances serialized earlier can still be read after compatible
     * field changes; a value computed by Java would shift with the class shape and make
     * deserialization fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7283443657237597790L;
    public String sex;
    public String city;
    public String headimgurl;

    public String GroupId;

    public String openid;

    public String[] privilege;

    public String province;

    public String country;

    public String nickname;

    public String unionid;

    /**
     * Set from outside through setIsRefreshTokenExpired; once it is true, isAvailable reports
     * false even when an openid is present.
     */
    private boolean isRefreshTokenExpired;

    /**
     * Only stored and returned; isAvailable does not read it, so it matters only to callers that
     * check isTokenOtherError.
     */
    private boolean isTokenOtherError;

    public WeiXinUserInfo() {
        // Hot-patch hook: when a patch is registered for a method, it runs instead of the body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34517, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Booleans already default to false, so the patched path that returns early leaves the
        // same state; these lines just make the starting values explicit.
        isRefreshTokenExpired = false;
        isTokenOtherError = false;
    }

    public boolean isAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34517, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // length() is called on the getter result with no null check, which relies on emptyIfNull
        // never returning null; for example openid "abc" with the flag false gives true, while an
        // empty openid gives false.
        boolean openIdAvailable = getOpenid().length() > 0;
        return openIdAvailable && !isRefreshTokenExpired();
    }

    public String getOpenid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34517, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.emptyIfNull(openid);
    }

    public String getNickname() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34517, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.emptyIfNull(nickname);
    }

    public String getSex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34517, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.emptyIfNull(sex);
    }

    public String getHeadimgurl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34517, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.emptyIfNull(headimgurl);
    }

    public void setHeadimgurl(String headimgurl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34517, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, headimgurl);
            return;
        }
        this.headimgurl = headimgurl;
    }

    public boolean isRefreshTokenExpired() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34517, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        return isRefreshTokenExpired;
    }

    public void setIsRefreshTokenExpired(boolean isRefreshTokenExpired) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34517, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, isRefreshTokenExpired);
            return;
        }
        this.isRefreshTokenExpired = isRefreshTokenExpired;
    }

    public boolean isTokenOtherError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34517, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        return isTokenOtherError;
    }

    public void setIsTokenOtherError(boolean isTokenOtherError) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34517, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, isTokenOtherError);
            return;
        }
        this.isTokenOtherError = isTokenOtherError;
    }

    public String getUnionId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34517, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        // Unlike the other getters, this returns the raw field without emptyIfNull, so callers can
        // receive null when no unionid was set.
        return unionid;
    }

    @Override
    public boolean equals(Object o) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34517, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, o);
        }
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WeiXinUserInfo userInfo = (WeiXinUserInfo) o;
        // Only sex, city, headimgurl, province, country and nickname are compared; openid,
        // unionid, GroupId, privilege and both flags are ignored, so two profiles with the same
        // display fields but different openids count as equal. TextUtils.equals treats two nulls
        // as equal.
        if (!TextUtils.equals(userInfo.sex, this.sex) || !TextUtils.equals(userInfo.city, this.city) || !TextUtils.equals(userInfo.headimgurl, this.headimgurl) || !TextUtils.equals(userInfo.province, this.province) || !TextUtils.equals(userInfo.country, this.country) || !TextUtils.equals(userInfo.nickname, this.nickname)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34517, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        // Hashes exactly the six fields that equals compares, so equal objects always get equal
        // hash codes; adding a field to one method without the other breaks that contract.
        return Arrays.hashCode(new Object[]{this.sex, this.city, this.headimgurl, this.province, this.country, this.nickname});
    }

}
