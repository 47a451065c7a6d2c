/*
 * Stores the result of a WeChat login: tokens, openid, unionid, expiry and error fields, plus a
 * local save time and two flags for token failures. hasLogin requires a trimmed openid and an
 * access token. isAvailable also requires that the refresh-token-expired flag is false. The
 * other-error flag is kept for callers but does not affect either check.
 */
package com.tencent.news.model.pojo;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * 微信登录获取的数据封装
 *
 */
public class WeixinOAuth implements Serializable{
    private static final long serialVersionUID = 6058578110407501924L;

    //token失效错误
    public static final String ERROR_CODE_INVALID_ACCESS_TOKEN = "40014";
    public static final String ERROR_CODE_ACCESS_TOKEN_EXPIRED = "42001";
    public static final String ERROR_CODE_PASSWORD_EXPIRED = "42007";
    public static final String ERROR_CODE_REFRESH_TOKEN_EXPIRED = "42002";
    public static final String ERROR_CODE_INVALID_REFRESH_TOKEN = "40030";

    private String access_token;
    private String refresh_token;
    private String openid;
    private String scope;
    /**
     * Expiry arrives as a string, and getExpires_in passes it through StringUtil.zeroIfEmpty
     * rather than nullToEmpty.
     */
    private String expires_in;
    private String errcode;
    private String errmsg;
    private String unionid;
    /**
     * Kept as a primitive long: the Long getter boxes it and setSaveTime unboxes it, so passing
     * null to setSaveTime throws NullPointerException.
     */
    private long saveTime;

    private boolean isRefreshTokenExpired;
    private boolean isTokenOtherError;//其他token相关错误

    public WeixinOAuth() {
        isRefreshTokenExpired = false;
        isTokenOtherError = false;
    }

    public String getAccess_token() {
        return StringUtil.nullToEmpty(access_token);
    }

    public String getErrcode() {
        return StringUtil.nullToEmpty(errcode);
    }

    public String getErrmsg() {
        return StringUtil.nullToEmpty(errmsg);
    }

    public String getExpires_in() {
        return StringUtil.zeroIfEmpty(expires_in);
    }

    public String getOpenid() {
        return StringUtil.nullToEmpty(openid).trim();
    }

    public String getRefresh_token() {
        return StringUtil.nullToEmpty(refresh_token);
    }

    public Long getSaveTime() {
        return saveTime;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setSaveTime(Long time) {
        this.saveTime = time;
    }

    /**
     * openid和access token都不为空时视为已登录
     */
    public boolean hasLogin(){
        // The openid is trimmed first, so an openid of only spaces counts as not logged in. The
        // access token is not trimmed.
        return getOpenid().length() > 0 && getAccess_token().length() > 0;
    }

    /**
     * 已登录且refresh token未过期
     */
    public boolean isAvailable(){
        // Example: with openid and token set but setIsRefreshTokenExpired(true) called, hasLogin
        // is true and isAvailable is false.
        return hasLogin() && !isRefreshTokenExpired();
    }

    public boolean isRefreshTokenExpired() {
        return isRefreshTokenExpired;
    }

    public void setIsRefreshTokenExpired(boolean isRefreshTokenExpired) {
        this.isRefreshTokenExpired = isRefreshTokenExpired;
    }

    public void setIsTokenOtherError(boolean isTokenOtherError) {
        this.isTokenOtherError = isTokenOtherError;
    }

    public boolean isTokenOtherError() {
        return isTokenOtherError;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getUnionid() {
        return StringUtil.nullToEmpty(unionid);
    }
}
