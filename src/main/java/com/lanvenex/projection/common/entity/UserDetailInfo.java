/*
 * Account details nested in PhoneInfo and serialized with Gson; PlayDataManager exposes appid,
 * vuserid and vusession as the app id, name and key of its AppInfoProvider.
 */
package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.GsonHolder;

import java.io.Serializable;

@Keep
public class UserDetailInfo implements Serializable {
    public String type;
    public String uin;
    public String avatar;
    public String nick;
    @SerializedName("is_vip")
    public boolean isVip;
    public String skey;
    public String appid;
    public String vuserid;

    @SerializedName("access_token")
    public String accessToken;

    public String openid;

    public String vusession;

    @Override
    public String toString() {
        // Returns the Gson JSON form.
        return GsonHolder.getGson().toJson(this);
    }
}
