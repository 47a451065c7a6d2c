package com.tencent.qqlive.tvkplayer.api;

/**
 * Who is watching, as handed to the player SDK with each play request: account ids, login
 * cookie, vip state and the open-api credentials. A plain holder; every value set is read back.
 */
public class TVKUserInfo {

    public enum LoginType {
        LOGIN_QQ,
        LOGIN_WX,
        OTHERS
    }

    public enum VipType {
        NONE,
        VIP,
        VVIP,
        SUPPLEMENT_CARD
    }

    private String uin = "";
    private String loginCookie = "";
    private String vUserId = "";
    private String wxOpenID = "";
    private LoginType loginType = LoginType.OTHERS;
    private VipType vipType = VipType.NONE;
    private boolean vip;
    private String openId = "";
    private String accessToken = "";
    private String oauthConsumeKey = "";
    private String pf = "";

    public TVKUserInfo() {
    }

    public TVKUserInfo(String uin, String loginCookie) {
        this.uin = uin;
        this.loginCookie = loginCookie;
    }

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public String getLoginCookie() {
        return loginCookie;
    }

    public void setLoginCookie(String loginCookie) {
        this.loginCookie = loginCookie;
    }

    public String getVUserId() {
        return vUserId;
    }

    public void setVUserId(String vUserId) {
        this.vUserId = vUserId;
    }

    public String getWxOpenID() {
        return wxOpenID;
    }

    public void setWxOpenID(String wxOpenID) {
        this.wxOpenID = wxOpenID;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public VipType getVipType() {
        return vipType;
    }

    public void setVipType(VipType vipType) {
        this.vipType = vipType;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOauthConsumeKey() {
        return oauthConsumeKey;
    }

    public String getPf() {
        return pf;
    }

    /**
     * Sets the open-api credentials together, as the SDK takes them.
     */
    public void setOpenApi(String openId, String accessToken, String oauthConsumeKey, String pf) {
        this.openId = openId;
        this.accessToken = accessToken;
        this.oauthConsumeKey = oauthConsumeKey;
        this.pf = pf;
    }
}
