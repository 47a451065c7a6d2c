/*
 * Phone-side description exchanged as JSON through Gson, with snake_case wire names set by
 * SerializedName; PlayDataManager fills guid and appid and reads appVersion, platform and user
 * from it.
 */
package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.GsonHolder;

import java.io.Serializable;

@Keep
public class PhoneInfo implements Serializable {
    public String name;
    @SerializedName("app_version")
    public String appVersion;
    @SerializedName("app_name")
    public String appName;
    public String guid;
    @SerializedName("product_model")
    public String productModel;//机型
    @SerializedName("product_brand")
    public String productBrand;//手机品牌
    @SerializedName("product_device")
    public String productDevice;//设备
    /**
     * Transient fields are skipped by both Gson and Java serialization, so mac and wifiMac stay
     * local to this object.
     */
    public transient String mac;
    @SerializedName("wifi_mac")
    public transient String wifiMac;
    public String resolution;//分辨率
    public String appid;//产品id
    public String platform;//终端标识
    public String qua;//应用QUA
    public String state;
    @SerializedName("bind_time")
    public int bindTime;//绑定时间
    public UserDetailInfo user;

    @Override
    public String toString() {
        // Serializes through the shared Gson instance, so toString shows the JSON wire form.
        return GsonHolder.getGson().toJson(this);
    }
}
