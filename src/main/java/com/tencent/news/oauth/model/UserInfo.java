package com.tencent.news.oauth.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The signed-in account of one login kind (QQ, WeChat, phone, Huawei...): whether it is usable, the
 * name and head shown for it, and the ids that requests carry for it. It also holds the QQ account
 * data of the QQ (wtlogin) login: the QQ number and its keys, and the profile the server returned.
 */
public abstract class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String qqUserId;
    private String qqAccount;
    private String qqUin;
    private String qqLuin;
    private String qqLskey;
    private String qqSkey;
    private String qqEnUin;
    private String qqSid;
    private String qqVkey;
    private String qqSex;
    private String qqHead;
    private String qqHeadurl;
    private String qqName;
    private String qqWeiboNick;
    private String qqMediaID;
    private boolean qqOpenMBlog;
    private boolean openQZone;
    private boolean qqOpenWeiXin;

    /** Whether the account holds a login at all. */
    public abstract boolean isAvailable();

    /** Whether the account holds a login that is the app's main login. */
    public abstract boolean isMainAvailable();

    /** Whether this login kind is the main login kind now. */
    public abstract boolean isMainLogin();

    public abstract String getEncodeUinOrOpenid();

    /** The key under which data of this user is cached. */
    public abstract String getUserCacheKey();

    public abstract String getSex();

    public abstract String getShowOutHeadName();

    public abstract String getShowOutHeadUrl();

    /** The open id of the account; "" for a login kind that has none. */
    public String getOpenId() {
        return "";
    }

    /** The access token of the account; "" for a login kind that has none. */
    public String getAccessToken() {
        return "";
    }

    /** The tokens that authenticate requests for this account; empty for a login kind that sends none. */
    public HashMap<String, String> getAuthToken() {
        return new HashMap<>();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** A cookie or parameter key without its "=" signs ("open_appid=" gives "open_appid"). */
    protected static String filterEqualSign(String key) {
        return key == null ? "" : key.replace("=", "");
    }

    /** The user id of the QQ login (the QQ number it signed in with). */
    public String getQQUserId() {
        return nullToEmpty(qqUserId);
    }

    /** The QQ number shown for the account; the user id when none was given. */
    public String getQQAccount() {
        return TextUtils.isEmpty(qqAccount) ? getQQUserId() : qqAccount;
    }

    public String getQQUin() {
        return nullToEmpty(qqUin);
    }

    public void setQQUin(String qqUin) {
        this.qqUin = qqUin;
    }

    /**
     * The uin as the QQ cookies carry it: "o" and the number padded with zeros to ten digits.
     */
    public String getQQFormatUin() {
        String uin = getQQUin();
        if (TextUtils.isEmpty(uin) || uin.startsWith("o")) {
            return uin;
        }
        StringBuilder sb = new StringBuilder("o");
        for (int i = uin.length(); i < 10; i++) {
            sb.append('0');
        }
        return sb.append(uin).toString();
    }

    public String getQQLuin() {
        return nullToEmpty(qqLuin);
    }

    public void setQQLuin(String qqLuin) {
        this.qqLuin = qqLuin;
    }

    public String getQQLskey() {
        return nullToEmpty(qqLskey);
    }

    public void setQQLskey(String qqLskey) {
        this.qqLskey = qqLskey;
    }

    public String getQQSkey() {
        return nullToEmpty(qqSkey);
    }

    public String getQQEnUin() {
        return nullToEmpty(qqEnUin);
    }

    public void setQQEnUin(String qqEnUin) {
        this.qqEnUin = qqEnUin;
    }

    public String getQQSid() {
        return nullToEmpty(qqSid);
    }

    public String getQQVkey() {
        return nullToEmpty(qqVkey);
    }

    /** The open token of the QQ login: the access token of the account. */
    public String getQQAccess_Token() {
        return nullToEmpty(getAccessToken());
    }

    /** The open id of the QQ login: the open id of the account. */
    public String getQQOpenid() {
        return nullToEmpty(getOpenId());
    }

    /** The pay token of the QQ login; "" for a login kind that has none. */
    public String getQQPay_Token() {
        return "";
    }

    /** The key that pays through Midas: the lskey of a wtlogin, else the pay token. */
    public String getMidasOpenKey() {
        return TextUtils.isEmpty(qqLskey) ? getQQPay_Token() : qqLskey;
    }

    public String getQQSex() {
        return nullToEmpty(qqSex);
    }

    public String getQQHead() {
        return nullToEmpty(qqHead);
    }

    public void setQQHead(String qqHead) {
        this.qqHead = qqHead;
    }

    public void setQQHeadurl(String qqHeadurl) {
        this.qqHeadurl = qqHeadurl;
    }

    /** The head icon url the server gave; the QQ head when it gave none. */
    public String getQQHeadIconUrl() {
        return TextUtils.isEmpty(qqHeadurl) ? getQQHead() : qqHeadurl;
    }

    public String getQQName() {
        return nullToEmpty(qqName);
    }

    public void setQQName(String qqName) {
        this.qqName = qqName;
    }

    public String getQQWeiboNick() {
        return nullToEmpty(qqWeiboNick);
    }

    public void setQQWeiboNick(String qqWeiboNick) {
        this.qqWeiboNick = qqWeiboNick;
    }

    /** The name shown with the head: the nick, else the name. */
    public String getQQHeadName() {
        return TextUtils.isEmpty(qqWeiboNick) ? getQQName() : qqWeiboNick;
    }

    /** The QQ nick of the account. */
    public String getQqnick() {
        return getQQHeadName();
    }

    public String getQQMediaID() {
        return nullToEmpty(qqMediaID);
    }

    public void setQQMediaID(String qqMediaID) {
        this.qqMediaID = qqMediaID;
    }

    public boolean isQQOpenMBlog() {
        return qqOpenMBlog;
    }

    public void setQQOpenMBlog(boolean qqOpenMBlog) {
        this.qqOpenMBlog = qqOpenMBlog;
    }

    public void setOpenQZone(boolean openQZone) {
        this.openQZone = openQZone;
    }

    public void setQQOpenWeiXin(boolean qqOpenWeiXin) {
        this.qqOpenWeiXin = qqOpenWeiXin;
    }

    /** The id of the user for this login kind: its cache key. */
    public String getUserId() {
        return getUserCacheKey();
    }
}
