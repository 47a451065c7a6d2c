/*
 * Holds the result of a token request: the access and refresh tokens, openid, expiry, save time,
 * and any error code and message, plus two token-state flags. The text getters pass fields through
 * StringUtil helpers, and hasLogin tests lengths on their results directly. isAvailable builds on
 * hasLogin by also requiring that the refresh token has not been marked expired. The error codes
 * are string constants. As in the profile class, each method defers to a registered patch
 * redirector before running its own body.
 */
package com.tencent.news.oauth.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class WeixinOAuth implements Serializable {

    private static final long serialVersionUID = 6058578110407501924L;
    private String access_token;
    private String expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;
    /**
     * A primitive long, so it reads 0 until setSaveTime is called.
     */
    private long saveTime;
    private String errcode;
    private String errmsg;
    private String master_openid;
    private String appid;
    public String expires_in_v2;

    /**
     * Set through setIsRefreshTokenExpired and checked by isAvailable; hasLogin ignores it.
     */
    private boolean isRefreshTokenExpired;

    private boolean isTokenOtherError;

    /**
     * These codes are Strings, matching the String errcode field, so comparisons against them need
     * equals rather than ==.
     */
    public static final String ERROR_CODE_INVALID_REFRESH_TOKEN = "40030";

    public static final String ERROR_CODE_REFRESH_TOKEN_EXPIRED = "42002";

    public static final String ERROR_CODE_ACCESS_TOKEN_EXPIRED = "42001";

    public static final String ERROR_CODE_INVALID_ACCESS_TOKEN = "40014";

    public static final String ERROR_CODE_PASSWORD_EXPIRED = "42007";

    public WeixinOAuth() {
        // Hot-patch hook: when a patch is registered for a method, it runs instead of the body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Same values as Java's defaults, so the early-return patched path also leaves both flags
        // false.
        isRefreshTokenExpired = false;
        isTokenOtherError = false;
    }

    public String getAccess_token() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.emptyIfNull(access_token);
    }

    public String getErrcode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.emptyIfNull(errcode);
    }

    public String getErrmsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.emptyIfNull(errmsg);
    }

    public String getExpires_in() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // Unlike the other text getters, this one goes through StringUtil.zeroIfEmpty rather than
        // emptyIfNull, so a change to either helper affects expiry differently from the token
        // fields.
        return StringUtil.zeroIfEmpty(expires_in);
    }

    public String getOpenid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Trimmed after null handling, so an openid made only of spaces, such as "  ", becomes
        // empty and makes hasLogin false. setOpenid stores the untrimmed value, so the raw field
        // and this getter can differ.
        return StringUtil.emptyIfNull(openid).trim();
    }

    public String getRefresh_token() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return StringUtil.emptyIfNull(refresh_token);
    }

    public Long getSaveTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 8);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 8, this);
        }
        // Autoboxes the primitive field, so an unset save time comes back as 0, never null.
        return saveTime;
    }

    public void setAccess_token(String access_token) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, access_token);
            return;
        }
        this.access_token = access_token;
    }

    public boolean hasLogin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        // Both values must be non-empty: openid "o1" with access token "" gives false, and both
        // set gives true. The refresh-token flag is not considered here.
        return getOpenid().length() > 0 && getAccess_token().length() > 0;
    }

    public boolean isAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        // Because this builds on hasLogin, an object is available only with a trimmed non-empty
        // openid, a non-empty access token, and the refresh-token flag still false.
        boolean openIdAvailable = hasLogin();
        return openIdAvailable && !isRefreshTokenExpired();
    }

    public boolean isRefreshTokenExpired() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this);
        }
        return isRefreshTokenExpired;
    }

    public void setIsRefreshTokenExpired(boolean isRefreshTokenExpired) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, isRefreshTokenExpired);
            return;
        }
        this.isRefreshTokenExpired = isRefreshTokenExpired;
    }

    public boolean isTokenOtherError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this);
        }
        // Only stored and returned; neither hasLogin nor isAvailable reads it.
        return isTokenOtherError;
    }

    public void setErrcode(String errcode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, errcode);
            return;
        }
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, errmsg);
            return;
        }
        this.errmsg = errmsg;
    }

    public void setExpires_in(String expires_in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, expires_in);
            return;
        }
        this.expires_in = expires_in;
    }

    public void setIsTokenOtherError(boolean isTokenOtherError) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, isTokenOtherError);
            return;
        }
        this.isTokenOtherError = isTokenOtherError;
    }

    public void setOpenid(String openid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, openid);
            return;
        }
        this.openid = openid;
    }

    public void setRefresh_token(String refresh_token) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, refresh_token);
            return;
        }
        this.refresh_token = refresh_token;
    }

    public void setSaveTime(Long saveTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34518, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, saveTime);
            return;
        }
        // The Long argument is unboxed into the primitive field, so passing null throws
        // NullPointerException; callers must supply a value.
        this.saveTime = saveTime;
    }
}
