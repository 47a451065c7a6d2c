/*
 * Holds user identity fields that Gson writes under snake_case keys. They are copied from a
 * PhoneInfo and its optional UserDetailInfo.
 */
package com.lanvenex.projection.lan.castmessage;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.projection.common.entity.PhoneInfo;
import com.lanvenex.projection.common.entity.UserDetailInfo;

@Keep
public class LanUserInfo {

    @SerializedName("ph_guid")
    public String phGuid;
    public String appid;
    @SerializedName("kt_login")
    public String ktLogin;
    @SerializedName("kt_license_account")
    public String ktLicenseAccount;
    @SerializedName("kt_nick_name")
    public String ktNickName;
    @SerializedName("kt_userid")
    public String ktUserid;
    @SerializedName("license_account")
    public String licenseAccount;
    @SerializedName("license_owner")
    public String licenseOwner;
    @SerializedName("main_login")
    public String mainLogin;
    public String openid;
    public String nick;
    public String face;
    @SerializedName("access_token")
    public String accessToken;
    public String vuserid;
    public String vusession;
    @SerializedName("oauth_consumer_key")
    public String oauthConsumerKey;
    @SerializedName("app_name")
    public String appName;

    /**
     * Every field starts as an empty string, so anything not copied below is written as "" rather
     * than null. The phoneInfo argument must not be null.
     */
    public LanUserInfo(PhoneInfo phoneInfo) {
        phGuid = "";
        appid = "";
        ktLogin = "";
        ktLicenseAccount = "";
        ktNickName = "";
        ktUserid = "";
        licenseAccount = "";
        licenseOwner = "";
        mainLogin = "";
        openid = "";
        nick = "";
        face = "";
        accessToken = "";
        vuserid = "";
        vusession = "";
        oauthConsumerKey = "";
        appName = "";

        phGuid = phoneInfo.guid;
        UserDetailInfo user = phoneInfo.user;
        // With no user, only phGuid is set. With a user, the copied values may be null and replace
        // the "" defaults. The kt_* fields, licenseOwner and oauthConsumerKey stay "", and
        // licenseAccount is never assigned here.
        if (user != null) {
            appid = user.appid;
            ktLogin = "";
            ktLicenseAccount = "";
            ktNickName = "";
            ktUserid = "";
            licenseOwner = "";
            // main_login takes the user's type field.
            mainLogin = user.type;
            openid = user.openid;
            nick = user.nick;
            face = user.avatar;
            accessToken = user.accessToken;
            vuserid = user.vuserid;
            vusession = user.vusession;
            oauthConsumerKey = "";
            // appName is taken from phoneInfo only when a user is present.
            appName = phoneInfo.appName;
        }
    }

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }
}
